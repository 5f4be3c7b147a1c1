/*
 * Closes the success alert that UnlockClickListener shows after a correct key by cancelling it.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelUnlockDialogListener implements DialogInterface.OnClickListener {
    CancelUnlockDialogListener(final UnlockClickListener listener) {}
    @Override
    public final void onClick(final DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
