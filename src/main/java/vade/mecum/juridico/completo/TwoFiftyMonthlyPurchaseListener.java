/*
 * Click handler that dismisses its dialog and then calls activity.iabHelper.b with the string
 * "contribuicao_mensal_de_2_dolares_e_50_centavos", a fixed number, the activity's
 * inventoryListener and an empty string. Any exception from that call becomes a long toast asking
 * the user to try again.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

final class TwoFiftyMonthlyPurchaseListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private mainindex activity;
	
	TwoFiftyMonthlyPurchaseListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		activity = activityInstance;
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
		// Dismissing first means the dialog is closed even when the call below throws.
		dialog.dismiss();
		
		try {
			activity.iabHelper.b ( activity, "contribuicao_mensal_de_2_dolares_e_50_centavos", 705966, activity.inventoryListener, "" );
		} catch ( Exception e ) {
			Toast.makeText( activity, "Servidor ocupado: por favor tente novamente em alguns segundos.", Toast.LENGTH_LONG ).show();
		}
		
	}
	
}
