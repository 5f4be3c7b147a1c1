/*
 * Dialog button handler that closes its dialog by cancelling it; the mainindex passed to the
 * constructor is never kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelResetListener implements DialogInterface.OnClickListener {
    CancelResetListener(mainindex activity){}

    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        // Only cancels the dialog; no state changes.
        dialog.cancel();
    }
}
