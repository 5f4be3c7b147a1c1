/*
 * Dialog option handler built per folder: position and name are fixed at construction, so a
 * listener made for one folder always renames that folder, whatever option index the click
 * reports.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class RenameFolderOptionListener implements DialogInterface.OnClickListener {

	private final int position;
	
	private final String name;

	private mainindex activity;

	RenameFolderOptionListener ( mainindex activityInstance, int position, String name ) {
		
		super();
		
		activity = activityInstance;
		
		this.position = position;

		this.name = name;

	}
	
	@Override
	public final void onClick ( DialogInterface dialog, int whichButton ) {
		
		// cancel rather than dismiss, so any cancel listener on the dialog runs too. The position
		// and name are the ones captured at construction.
		dialog.cancel();
		
		activity.showRenameFolderDialog( position, name );

	}
	
}
