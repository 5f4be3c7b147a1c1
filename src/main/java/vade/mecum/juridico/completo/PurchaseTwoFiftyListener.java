/*
 * Closes the contribution dialog, then calls billingHelper.a with the two-and-a-half contribution
 * id, the fixed value 675966 and maincontent's purchaseListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class PurchaseTwoFiftyListener implements View.OnClickListener {

	private maincontent contentActivity;
	private final AlertDialog dialog;

	PurchaseTwoFiftyListener(
			final maincontent contentActivity,
			final AlertDialog dialog) {
		super();

		this.contentActivity = contentActivity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.dismiss();
		// Exceptions are caught and turned into a long toast asking for a retry, since the dialog
		// was already dismissed above.
		try {
			this.contentActivity.billingHelper
					.a(
							this.contentActivity,
							" contribuicao_unica_de_2_dolares_e_50_centavos",
							675966, this.contentActivity.purchaseListener,
							"");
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
