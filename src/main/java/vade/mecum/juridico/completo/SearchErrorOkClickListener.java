/*
 * Handler for the OK button of the search error alert; a click just cancels that alert.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class SearchErrorOkClickListener implements DialogInterface.OnClickListener
{
	SearchErrorOkClickListener(SearchErrorDialogRunnable runnable)
	{
		
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.cancel();     
	}
}
