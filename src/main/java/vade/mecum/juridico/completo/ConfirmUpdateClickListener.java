/*
 * Dialog button handler that dismisses its dialog and then shows the purchase options for the
 * stored activity, passing that activity's dateUtils along.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ConfirmUpdateClickListener implements DialogInterface.OnClickListener
{
	private maincontent activity;
	
	ConfirmUpdateClickListener(maincontent activity)
	{
		this.activity = activity;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id)
	{
		dialog.dismiss();
		AppUtils.showPurchaseOptions(activity, activity.dateUtils);
	}
}
