/*
 * Dialog button handler that dismisses the dialog and then shows the purchase options, using the
 * activity kept from construction and its purchaseHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissAndOpenListener implements DialogInterface.OnClickListener 
{	
	private vade.mecum.juridico.completo.maincontent activity;
	
	DismissAndOpenListener(final vade.mecum.juridico.completo.maincontent pActivity)
	{
		activity = pActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) 
	{
		dialog.dismiss();
		AppUtils.showPurchaseOptions(activity, activity.purchaseHelper);
	}		
		
}
