package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
	
	private mainindex activity;
	
	ConfirmDialogListener ( mainindex activityInstance ) {
		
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
