/*
 * Dialog button handler that cancels its dialog and then calls maincontent.retryUpdate with the
 * stored activity.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class RetryClickListener implements DialogInterface.OnClickListener
{
	private maincontent activity;
	
	RetryClickListener(maincontent activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		dialog.cancel();
		maincontent.retryUpdate(activity);
	}
}
