/*
 * Closes its dialog, then passes a product id, request code 675966 and the owner's
 * inventoryListener to owner.iabHelper.a; an exception from that call shows a long retry toast.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class BuyTwoDollarsFiftyListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private mainindex owner;

	BuyTwoDollarsFiftyListener(mainindex owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		try {
			// The id, leading space included, is the same string InventoryQueryListener2 looks up.
			owner.iabHelper.a(owner, " contribuicao_unica_de_2_dolares_e_50_centavos", 675966, owner.inventoryListener, "");
		} catch (Exception localException) {
			Toast.makeText(owner, "Servidor ocupado: por favor tente novamente em alguns segundos.", 1).show();
		}
	}
	
}
