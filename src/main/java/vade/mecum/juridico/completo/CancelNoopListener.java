/*
 * Only cancels the dialog when its button is pressed; the given activity is neither stored nor
 * used.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelNoopListener implements DialogInterface.OnClickListener 
{	
	CancelNoopListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{

	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();					
	}		
		
}
