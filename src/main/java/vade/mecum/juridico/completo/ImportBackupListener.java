/*
 * Click handler for an option in AdditionalResourcesDialog that calls importBackup on the dialog's
 * activity.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ImportBackupListener implements View.OnClickListener
{
	private AdditionalResourcesDialog dialog;
	
	ImportBackupListener(AdditionalResourcesDialog dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View arg0)
	{
		// The dialog stays open while the import is asked for.
		dialog.activity.importBackup();
	}
}
