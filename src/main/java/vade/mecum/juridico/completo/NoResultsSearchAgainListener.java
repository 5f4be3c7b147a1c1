/*
 * Dialog button handler holding a maincontent activity; its click takes the same two steps as
 * SearchErrorSearchAgainListener, cancelling the dialog and then calling the activity's
 * searchLawOnWeb.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class NoResultsSearchAgainListener implements DialogInterface.OnClickListener 
{	
	private vade.mecum.juridico.completo.maincontent activity;
	
	NoResultsSearchAgainListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		activity = pActivity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		// Cancels the dialog first, then calls searchLawOnWeb on the stored activity.
		dialog.cancel();
		activity.searchLawOnWeb();
	}		
		
}
