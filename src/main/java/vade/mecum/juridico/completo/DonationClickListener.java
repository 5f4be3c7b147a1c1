/*
 * Click handler for an option in AdditionalResourcesDialog: it dismisses that dialog, then shows
 * the donation options through maincontent, using the dialog's activity field.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class DonationClickListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	DonationClickListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Called statically with the activity, after the dialog is closed.
		maincontent.showDonationOptions(dialog.activity);
	}
}
