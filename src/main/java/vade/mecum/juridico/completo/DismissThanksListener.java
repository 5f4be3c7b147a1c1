/*
 * OK handler for the thank-you dialog; it cancels the dialog and ignores its constructor argument.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissThanksListener implements DialogInterface.OnClickListener 
{	
	DismissThanksListener (ShowThanksRunnable showThanksRunnable)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.cancel();
	}		
		
}
