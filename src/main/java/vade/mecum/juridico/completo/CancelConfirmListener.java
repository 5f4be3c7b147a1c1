/*
 * Cancels the dialog whose button was clicked and does nothing else; no reference to the activity
 * is kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelConfirmListener implements DialogInterface.OnClickListener 
{	
	CancelConfirmListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();						
	}		
		
}
