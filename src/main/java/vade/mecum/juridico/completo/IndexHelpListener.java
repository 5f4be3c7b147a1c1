/*
 * Click handler for an option in RecursosAdicionaisDialog that passes the dialog's mainIndex to
 * AppUtils.showHelp as the context.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class IndexHelpListener implements View.OnClickListener {
    private RecursosAdicionaisDialog dialog;
    IndexHelpListener(RecursosAdicionaisDialog dialog){ this.dialog = dialog; }

    @Override
    public final void onClick(final View v) {
        // Closes the options dialog first, then shows help.
        this.dialog.dismiss();
        AppUtils.showHelp(this.dialog.mainIndex);
    }
}
