/*
 * Returns the current directory joined with the typed file name under the extra RESULT_PATH, with
 * RESULT_OK, and then finishes the dialog activity.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.view.View;

/**
 * Confirms the currently selected path and closes the dialog.
 */
final class ConfirmPathClickListener implements View.OnClickListener {

	private FileDialog dialog;

	ConfirmPathClickListener(FileDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// An empty name leaves the dialog open and sets no result.
		if (dialog.fileNameInput.getText().length() <= 0) {
			return;
		}

		dialog.getIntent().putExtra(
				"RESULT_PATH",
				dialog.currentPath + "/" + dialog.fileNameInput.getText());
		dialog.setResult(Activity.RESULT_OK, dialog.getIntent());
		dialog.finish();
	}
}
