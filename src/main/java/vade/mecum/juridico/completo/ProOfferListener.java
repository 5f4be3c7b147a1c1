/*
 * Click handler on the AdditionalResourcesDialog that closes it and hands the dialog's activity,
 * plus that activity's dateUtils, to AppUtils.showPurchaseOptions.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ProOfferListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	ProOfferListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Opens the same purchase screen as ConfirmUpdateClickListener, after closing this dialog.
		AppUtils.showPurchaseOptions(dialog.activity, dialog.activity.dateUtils);
	}
}
