/*
 * Dialog option handler that carries a folder's list position and name from when the dialog was
 * built. On click it closes the dialog and passes both to mainindex.askDeleteFolderWithLaws.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DeleteFolderWithLawsOptionListener implements DialogInterface.OnClickListener {

	/**
	 * Fixed at construction, so the click always uses the position and name from when the dialog
	 * was built.
	 */
	private final int position;
	
	private final String name;

	private mainindex activity;

	DeleteFolderWithLawsOptionListener ( mainindex activityInstance, int position, String name ) {

		super();
		
		activity = activityInstance;
		
		this.position = position;

		this.name = name;

	}
	
	@Override
	public final void onClick ( DialogInterface dialog, int whichButton ) {
		
		// cancel rather than dismiss, so any cancel listener runs too. Then the captured position
		// and name are applied.
		dialog.cancel();
		
		activity.askDeleteFolderWithLaws( position, name );

	}
	
}
