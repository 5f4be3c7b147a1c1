/*
 * Click handler for the options dialog: it closes the dialog, then asks the dialog's mainIndex to
 * switch to its search views.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class IndexSearchListener implements View.OnClickListener {
    private RecursosAdicionaisDialog dialog;
    IndexSearchListener(RecursosAdicionaisDialog dialog){ this.dialog = dialog; }

    @Override
    public final void onClick(final View v) {
        // Closes the options dialog before building the search views.
        this.dialog.dismiss();
        this.dialog.mainIndex.showSearch();
    }
}
