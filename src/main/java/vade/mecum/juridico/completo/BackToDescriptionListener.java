/*
 * Holds the reader activity so that a dialog button can go back to its shareLaw step; the listener
 * keeps no other state, so one instance can serve more than one dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class BackToDescriptionListener implements DialogInterface.OnClickListener 
{	
	private vade.mecum.juridico.completo.maincontent activity;
	
	BackToDescriptionListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		activity = pActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		// Cancels this dialog, then hands control back to the activity's shareLaw.
		dialog.cancel();
		activity.shareLaw();
	}		
		
}
