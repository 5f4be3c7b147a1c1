/*
 * Dialog button listener that dismisses its dialog and then calls billingClient.a with the stored
 * activity and a fixed product id string. The dialog is closed before the billing call runs.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.content.DialogInterface;

final class PurchaseClickListener implements DialogInterface.OnClickListener {

    private final Activity activity;

    PurchaseClickListener(com.b.a.a.a.c billingClient, Activity activity) {

        super();
        this.billingClient = billingClient;
        this.activity = activity;
    }

    private final com.b.a.a.a.c billingClient;

    @Override
    public final void onClick(DialogInterface dialog, int buttonColor) {

        dialog.dismiss();
        billingClient.a(activity, "assinatura_mensal_dois_reais_cinquenta_centavos");
    }
}
