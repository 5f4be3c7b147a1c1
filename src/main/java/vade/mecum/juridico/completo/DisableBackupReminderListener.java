/*
 * Click handler that turns off backup reminders: it stores false under
 * "devoMostrarLembretesBackup" through the activity's editor, commits synchronously, then
 * dismisses the dialog it was given.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class DisableBackupReminderListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private mainindex activity;
	
	DisableBackupReminderListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		activity = activityInstance;
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
        activity.editor.putBoolean("devoMostrarLembretesBackup", false);
        activity.editor.commit();
        dialog.dismiss();
		
	}
	
}
