/*
 * Confirmation handler that closes its dialog and then asks the mainindex given at construction to
 * create a backup.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CreateBackupListener implements DialogInterface.OnClickListener {

	private mainindex owner;
	
	CreateBackupListener(mainindex owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Cancels the dialog first, then runs owner.createBackup on the UI thread.
		dialog.cancel();
		owner.createBackup();
	}
	
}
