/*
 * Dialog click handler whose only effect is cancelling that dialog; the maincontent argument is
 * ignored.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelErrorListener implements DialogInterface.OnClickListener 
{	
	CancelErrorListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();						
	}		
		
}
