/*
 * Cancels the owning dialog on click and does nothing else; the activity handed to the constructor
 * is dropped.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelPromptListener implements DialogInterface.OnClickListener 
{	
	CancelPromptListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();					
	}		
		
}
