/*
 * Closes its dialog, then passes the product id, request code 665966 and the owner's
 * inventoryListener to owner.iabHelper.a; an exception from that call shows a retry toast instead.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class BuyOneDollarListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private mainindex owner;

	BuyOneDollarListener(mainindex owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		try {
			owner.iabHelper.a(owner, "contribuicao_unica_1_dolar", 665966, owner.inventoryListener, "");
		} catch (Exception localException) {
			// 1 is Toast.LENGTH_LONG.
			Toast.makeText(owner, "Servidor ocupado: por favor tente novamente em alguns segundos.", 1).show();
		}
	}
	
}
