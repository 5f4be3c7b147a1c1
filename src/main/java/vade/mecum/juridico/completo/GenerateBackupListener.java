/*
 * Click handler for an option in AdditionalResourcesDialog that calls generateBackup on the
 * dialog's activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class GenerateBackupListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	GenerateBackupListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		// Unlike most options, this one leaves the dialog open.
		dialog.activity.generateBackup();
	}
}
