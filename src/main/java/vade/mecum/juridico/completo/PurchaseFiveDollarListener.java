/*
 * Dismisses the contribution dialog, then passes the product id contribuicao_unica_de_5_dolares,
 * the fixed value 685966 and maincontent's purchaseListener to billingHelper.a.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class PurchaseFiveDollarListener implements View.OnClickListener {

	private maincontent contentActivity;
	private final AlertDialog dialog;

	PurchaseFiveDollarListener(
			final maincontent contentActivity,
			final AlertDialog dialog) {
		super();

		this.contentActivity = contentActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		// Any exception from the billing call becomes a long toast asking the user to retry
		// shortly; the dialog stays closed.
		try {
			this.contentActivity.billingHelper.a(
					this.contentActivity,
					"contribuicao_unica_de_5_dolares",
					685966,
					this.contentActivity.purchaseListener, "");
		}
		catch (Exception e) {
			// servidor ocupado
			Toast.makeText(
					this.contentActivity,
					"Servidor ocupado: por favor tente novamente em alguns segundos.",
					Toast.LENGTH_LONG).show();
		}
	}
}
