/*
 * The menu is dismissed before generateBackup runs, so the result dialog opens over the reader
 * itself. The activity is read from the dialog's field at click time, not stored here.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * The reader menu's backup_now button: closes the menu and makes the backup at once, which then
 * offers to e-mail it (SendBackupEmailListener).
 */
final class BackupNowListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	BackupNowListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		dialog.activity.generateBackup();
	}
}
