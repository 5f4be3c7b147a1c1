/*
 * Dismisses the clicked dialog, then calls AppUtils.showPurchaseOptions with the activity stored
 * at construction and that activity's purchaseHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissAndReloadListener implements DialogInterface.OnClickListener 
{	
	private vade.mecum.juridico.completo.maincontent activity;
	
	DismissAndReloadListener(final vade.mecum.juridico.completo.maincontent pActivity)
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
