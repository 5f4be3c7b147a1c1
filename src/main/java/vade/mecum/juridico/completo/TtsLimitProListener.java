/*
 * Positive button of the read-aloud limit prompt. It closes the prompt, then opens the purchase
 * options for the reader held by the TtsLimitClickListener, passing that reader's purchaseData.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class TtsLimitProListener implements DialogInterface.OnClickListener {

    private TtsLimitClickListener ttsListener;


    TtsLimitProListener(TtsLimitClickListener listener) {
        this.ttsListener = listener;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before the purchase options open.
        dialog.dismiss();
        AppUtils.showPurchaseOptions(ttsListener.activity, ttsListener.activity.purchaseData);
    }
}
