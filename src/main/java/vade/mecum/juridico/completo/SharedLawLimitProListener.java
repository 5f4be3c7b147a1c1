/*
 * Button handler for a ListaDeCompartilhamentosDaLei dialog, paired with
 * SharedLawLimitCancelListener; it keeps the activity because showPurchaseOptions takes both it
 * and its billingClient.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SharedLawLimitProListener implements DialogInterface.OnClickListener {
	private ListaDeCompartilhamentosDaLei activity;
	SharedLawLimitProListener(ListaDeCompartilhamentosDaLei activity) {
		this.activity = activity;
	}

	/**
	 * Dismisses the dialog first, then opens purchase options using the activity's billingClient.
	 */
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		AppUtils.showPurchaseOptions(this.activity, this.activity.billingClient);
	}
}
