/*
 * Closes the clicked dialog with cancel() and nothing more; the constructor takes an activity but
 * stores nothing.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelInfoListener implements DialogInterface.OnClickListener 
{	
	CancelInfoListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();						
	}		
		
}
