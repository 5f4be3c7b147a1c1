/*
 * Dialog button handler for WebviewConfirmarNovaLeiActivity. It cancels the dialog and then calls
 * the activity's showLawNameDialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class WebviewDismissListener implements DialogInterface.OnClickListener {

    private WebviewConfirmarNovaLeiActivity activity;

    WebviewDismissListener(WebviewConfirmarNovaLeiActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        // Cancelled first, so the next dialog does not open on top of this one.
        dialog.cancel();
        this.activity.showLawNameDialog();
    }
}
