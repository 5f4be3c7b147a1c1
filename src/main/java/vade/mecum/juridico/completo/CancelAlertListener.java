/*
 * Button handler that only cancels the dialog it is attached to; the activity passed in is unused.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelAlertListener implements DialogInterface.OnClickListener 
{	
	CancelAlertListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
	}		
		
}
