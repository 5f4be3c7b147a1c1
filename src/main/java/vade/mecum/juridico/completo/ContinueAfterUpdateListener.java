/*
 * Handles the Continuar button of the update result dialog: it cancels the dialog, then runs
 * continueAfterUpdate on the activity if that is still pending.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ContinueAfterUpdateListener implements DialogInterface.OnClickListener
{	
	private ShowUpdateResultRunnable parent;

	ContinueAfterUpdateListener (final ShowUpdateResultRunnable pParent)
	{
		parent = pParent;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) 
	{
		dialog.cancel();

		if(parent.activity.pendingAfterUpdate)
		{
			parent.activity.continueAfterUpdate();
			// Cleared only after the call returns, so continueAfterUpdate still sees the flag set.
			parent.activity.pendingAfterUpdate = false;
		}
	}		
}
