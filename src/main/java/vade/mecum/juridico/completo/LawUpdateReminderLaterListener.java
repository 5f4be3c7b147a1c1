/*
 * View click handler for a later button: it holds the AlertDialog it was built with and dismisses
 * it, so no cancel listener set on that dialog runs.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

/**
 * Only closes the dialog. The activity argument is not kept.
 */
final class LawUpdateReminderLaterListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	LawUpdateReminderLaterListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {

		dialog.dismiss();

	}
	
}
