/*
 * Negative button of the read-aloud limit prompt. Cancelling closes the prompt and runs its cancel
 * listener, if any; nothing else changes.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class TtsLimitCancelListener implements DialogInterface.OnClickListener {

    /**
     * The listener argument is ignored.
     */
    TtsLimitCancelListener(TtsLimitClickListener listener) {
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
