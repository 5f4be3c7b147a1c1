/*
 * Title filter for "Lei ". Unlike the other filter buttons, it also sets searchWasReset, then
 * clears the search text and refreshes without syncing.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class LeiFilterClickListener implements View.OnClickListener {
    private mainindex activity;
    LeiFilterClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        this.activity.hideKeyboard(); this.activity.searchWasReset = true;
        this.activity.searchText = "";
        this.activity.searchTitle = "Lei ";
        this.activity.refreshLawList(false);
    }
}
