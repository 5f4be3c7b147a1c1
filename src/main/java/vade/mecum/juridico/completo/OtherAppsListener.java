/*
 * Click handler on the AdditionalResourcesDialog; the dialog's activity field gives
 * AppUtils.showFreeBooks its context once the dialog is closed.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class OtherAppsListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	OtherAppsListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Closes the dialog first, then shows the free books screen.
		AppUtils.showFreeBooks(dialog.activity);
	}
}
