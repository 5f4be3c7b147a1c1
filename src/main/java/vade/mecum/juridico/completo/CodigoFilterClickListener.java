/*
 * Filters the law list to titles for "Código": hides the keyboard, clears the search text, sets
 * the title filter, then refreshes without syncing.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class CodigoFilterClickListener  implements View.OnClickListener {
    private mainindex activity;
    CodigoFilterClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        this.activity.hideKeyboard(); this.activity.searchText = "";
        this.activity.searchTitle = "C\u00f3digo";
        this.activity.refreshLawList(false);
    }
}
