/*
 * Shows only "Orientações Jurisprudenciais" titles: hides the keyboard, empties the search text,
 * sets that title filter and refreshes without syncing.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class OrientacoesFilterClickListener  implements View.OnClickListener {
    private mainindex activity;
    OrientacoesFilterClickListener(mainindex activity){ this.activity = activity; }

    @Override
    public final void onClick(final View v) {
        this.activity.hideKeyboard(); this.activity.searchText = "";
        this.activity.searchTitle = "Orienta\u00e7\u00f5es Jurisprudenciais";
        this.activity.refreshLawList(false);
    }
}
