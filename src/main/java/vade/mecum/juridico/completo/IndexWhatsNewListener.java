/*
 * Click handler for the options dialog's what's-new entry; the dialog supplies both itself to
 * close and the mainIndex activity that AppUtils.showWhatsNew runs on.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class IndexWhatsNewListener implements View.OnClickListener {
    private RecursosAdicionaisDialog dialog;
    IndexWhatsNewListener(RecursosAdicionaisDialog dialog){
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        // Closes the options dialog before showing what's new on the main index.
        this.dialog.dismiss();
        // Mostra as novidades.
        AppUtils.showWhatsNew(this.dialog.mainIndex);
    }
}
