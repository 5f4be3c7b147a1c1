/*
 * Click handler for a View button in a custom mainindex dialog. It holds the dialog because a View
 * click supplies none, closes it, and calls iabHelper.a with the activity, a product id string, a
 * number, the activity's inventoryListener and an empty string.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

/**
 * Dismisses the offer dialog, then starts the request through iabHelper.a with this id string.
 */
final class FiveDollarPurchaseListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private mainindex activity;
	
	FiveDollarPurchaseListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		activity = activityInstance;
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
		// The dialog is closed before the call, so the toast in the catch appears without it.
		dialog.dismiss();
		
		try {
			// Any exception from the call only shows a retry toast, and the dialog stays
			// dismissed.
			activity.iabHelper.a ( activity, "contribuicao_unica_de_5_dolares", 685966, activity.inventoryListener, "" );
		} catch ( Exception e ) {
			Toast.makeText( activity, "Servidor ocupado: por favor tente novamente em alguns segundos.", Toast.LENGTH_LONG ).show();
		}
		
	}
	
}
