/*
 * Dialog button handler that cancels the dialog and nothing else; its activity argument is never
 * used.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelWarningListener implements DialogInterface.OnClickListener 
{	
	CancelWarningListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();					
	}		
		
}
