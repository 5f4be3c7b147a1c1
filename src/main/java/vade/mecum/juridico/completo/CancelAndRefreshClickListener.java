/*
 * Dialog button handler that closes its dialog and then has the stored maincontent activity reload
 * the current law.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelAndRefreshClickListener implements DialogInterface.OnClickListener
{
	private maincontent activity;
	
	CancelAndRefreshClickListener(maincontent activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Closes the dialog before reloadLaw runs.
		dialog.cancel();
		activity.reloadLaw();
	}
}
