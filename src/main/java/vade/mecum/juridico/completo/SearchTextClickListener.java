/*
 * Search button handler for the main index: it hides the keyboard, loads the text term through
 * readSearchField and reloads the law list without the title filter.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class SearchTextClickListener implements View.OnClickListener {
    private mainindex activity;
    SearchTextClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        // Reads the search field, then clears only the title filter; searchText is not reset here.
        this.activity.hideKeyboard();
        this.activity.readSearchField();
        this.activity.searchTitle = "";
        this.activity.refreshLawList(false);
    }
}
