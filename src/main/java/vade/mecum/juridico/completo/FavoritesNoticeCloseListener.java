/*
 * Close button handler for a custom AlertDialog shown by mainindex. It keeps the dialog because a
 * View click supplies none, dismisses it, and rebuilds the law list with refreshLawList(true).
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class FavoritesNoticeCloseListener implements View.OnClickListener {
	
	private final AlertDialog dialog;
	
	private mainindex activity;
	
	FavoritesNoticeCloseListener ( mainindex activityInstance, AlertDialog d ) {
		
		super();
		
		activity = activityInstance;
		
		dialog = d;
		
	}
	
	@Override
	public final void onClick ( View v ) {

		// Dismissed before the refresh, so the dialog is already closed even if refreshLawList
		// throws.
		dialog.dismiss();
        activity.refreshLawList(true);

	}
	
}
