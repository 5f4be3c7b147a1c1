/*
 * Handles a dialog button by clearing the activity's addingNote flag, which it reaches through the
 * owning AnnotationClickListener, and then cancelling the dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DisableFlagDialogListener implements DialogInterface.OnClickListener {

    private AnnotationClickListener dialogOwner;


    DisableFlagDialogListener(AnnotationClickListener listener) {
        this.dialogOwner = listener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialogOwner.activity.addingNote = false;
        dialog.cancel();
    }
}
