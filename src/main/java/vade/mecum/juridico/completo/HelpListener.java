/*
 * Click handler for an option in AdditionalResourcesDialog that closes the dialog and shows help
 * through AppUtils, using the dialog's activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class HelpListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	HelpListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		dialog.dismiss();
		// Closes the dialog before the help screen is shown.
		AppUtils.showHelp(dialog.activity);
	}
}
