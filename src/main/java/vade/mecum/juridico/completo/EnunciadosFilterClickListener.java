/*
 * Applies the "Enunciados " title filter, trailing space included as written, after hiding the
 * keyboard and clearing the search text, then refreshes the list.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class EnunciadosFilterClickListener implements View.OnClickListener {
    private mainindex activity;
    EnunciadosFilterClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        this.activity.hideKeyboard(); this.activity.searchText = "";
        this.activity.searchTitle = "Enunciados ";
        this.activity.refreshLawList(false);
    }
}
