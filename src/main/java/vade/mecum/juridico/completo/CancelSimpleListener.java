/*
 * Click handler that just calls cancel() on the dialog; the activity given at construction is not
 * stored.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelSimpleListener implements DialogInterface.OnClickListener 
{	
	CancelSimpleListener(vade.mecum.juridico.completo.maincontent activity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();						
	}		
		
}
