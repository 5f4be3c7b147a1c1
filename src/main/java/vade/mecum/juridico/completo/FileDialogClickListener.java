package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Forwards file dialog row clicks to the dialog controller.
 */
final class FileDialogClickListener implements View.OnClickListener {

	private FileDialog dialog;

	FileDialogClickListener(FileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Passes the clicked view itself; all row handling lives in handleViewClick.
		dialog.handleViewClick(v);
	}
}
