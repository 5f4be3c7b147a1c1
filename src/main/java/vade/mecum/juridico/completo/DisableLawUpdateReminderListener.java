/*
 * Click handler that turns off law-update reminders: it stores false under
 * "devoMostrarLembretesAtualizacaoDasLeis" through the activity's editor, commits synchronously,
 * then dismisses the dialog it was given.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class DisableLawUpdateReminderListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private mainindex activity;
	
	DisableLawUpdateReminderListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		activity = activityInstance;
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {
		
        activity.editor.putBoolean("devoMostrarLembretesAtualizacaoDasLeis", false);
        activity.editor.commit();
        dialog.dismiss();
		
	}
	
}
