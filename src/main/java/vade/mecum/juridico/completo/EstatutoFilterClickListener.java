/*
 * Sets the title filter to "Estatuto" with empty search text and hides the keyboard before
 * refreshing the law list with false.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class EstatutoFilterClickListener implements View.OnClickListener {
    private mainindex activity;
    EstatutoFilterClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        this.activity.hideKeyboard(); this.activity.searchText = "";
        this.activity.searchTitle = "Estatuto";
        this.activity.refreshLawList(false);
    }
}
