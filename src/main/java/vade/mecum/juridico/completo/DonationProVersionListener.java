/*
 * Dialog button handler that closes its dialog and opens the purchase options. It passes the
 * mainindex it holds both as the context and as the source of billingHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DonationProVersionListener implements DialogInterface.OnClickListener{
    private mainindex activity;
    DonationProVersionListener(mainindex activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(final DialogInterface dialog, int ignoredIsNeverUsed) {
        // dismiss() rather than cancel(), so no cancel listener runs before purchase options
        // appear.
        dialog.dismiss();
        // Prompts the user to buy the app.
        AppUtils.showPurchaseOptions(this.activity, this.activity.billingHelper);
    }
}
