/*
 * Positive button of mainindex's update-all-laws confirmation. The prompt closes first, then the
 * static mainindex.updateAllLaws runs for the stored activity with the flag set to true.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class UpdateAllLawsConfirmListener implements DialogInterface.OnClickListener {
	
	private mainindex activity;
	
	UpdateAllLawsConfirmListener ( mainindex activityInstance ) {
		
		super();
		
		activity = activityInstance;
		
	}
	
	@Override
	public final void onClick ( DialogInterface d, int whichButton ) {
		
		// The dialog is dismissed before the pending action runs.
		d.dismiss();
		
		mainindex.updateAllLaws(activity, true);
		
	}
	
}
