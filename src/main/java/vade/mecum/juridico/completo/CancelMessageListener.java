/*
 * Click handler that cancels its dialog and has no other effect; the activity argument goes
 * unused.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelMessageListener implements DialogInterface.OnClickListener 
{	
	CancelMessageListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();		
	}		
		
}
