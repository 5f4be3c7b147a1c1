/*
 * Handler for the OK button of the no-results alert; a click just cancels that alert.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class NoResultsOkClickListener implements DialogInterface.OnClickListener
{
	NoResultsOkClickListener(NoResultsDialogRunnable runnable)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();     
	}
}
