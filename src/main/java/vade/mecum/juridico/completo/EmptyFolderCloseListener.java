/*
 * Holds both the AlertDialog to close and the mainindex to reload, because a View click listener
 * gets no dialog argument of its own.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

/**
 * Click handler for a view button in a custom dialog. It closes the dialog, then reloads the
 * index.
 */
final class EmptyFolderCloseListener implements View.OnClickListener {

	private final AlertDialog dialog;
	private mainindex owner;
	
	EmptyFolderCloseListener(mainindex owner, AlertDialog dialog) {
		this.owner = owner;
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		owner.reloadIndex();
	}
	
}
