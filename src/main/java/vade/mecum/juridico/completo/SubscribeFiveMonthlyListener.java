/*
 * Closes the dialog, then sets up the monthly contribution by passing
 * contribuicao_mensal_5_dolares, the fixed value 715966 and maincontent's purchaseListener to
 * billingHelper.b.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class SubscribeFiveMonthlyListener implements View.OnClickListener {

	private maincontent contentActivity;
	private final AlertDialog dialog;

	SubscribeFiveMonthlyListener(
			final maincontent contentActivity,
			final AlertDialog dialog) {
		super();

		this.contentActivity = contentActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		// configura o pagamento mensal
		try {
			// Exceptions from this call are caught and shown as a long toast asking the user to
			// retry in a few seconds; the dialog stays closed.
			this.contentActivity.billingHelper.b(
					this.contentActivity,
					"contribuicao_mensal_5_dolares",
					715966,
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
