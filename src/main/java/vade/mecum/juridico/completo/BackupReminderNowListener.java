/*
 * Click listener that keeps the index activity and the reminder dialog it belongs to; a press
 * dismisses that dialog and opens the activity's backup dialog.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class BackupReminderNowListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private mainindex activity;
	
	BackupReminderNowListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		activity = activityInstance;
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
        // Closes this dialog before the backup dialog opens, so both are never shown together.
        dialog.dismiss();
        activity.showBackupDialog();
		
	}
	
}
