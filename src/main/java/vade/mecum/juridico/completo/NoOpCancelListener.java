/*
 * Handles a dialog button by cancelling the dialog and doing nothing else. It does not keep the
 * activity passed to its constructor.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class NoOpCancelListener implements DialogInterface.OnClickListener {

    NoOpCancelListener(maincontent mainActivity) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
