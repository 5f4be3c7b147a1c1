/*
 * Handles a dialog button by first dismissing the dialog and then opening the purchase options
 * with the activity's purchaseData.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ConfirmDismissListener implements DialogInterface.OnClickListener {

    private maincontent activity;


    ConfirmDismissListener(maincontent mainActivity) {
        this.activity = mainActivity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        AppUtils.showPurchaseOptions(activity, activity.purchaseData);
    }
}
