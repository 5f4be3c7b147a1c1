package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {

    /**
     * The listener argument is ignored.
     */
    CancelDialogListener(TtsLimitClickListener listener) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
