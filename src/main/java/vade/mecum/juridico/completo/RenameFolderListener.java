/*
 * Handles the OK button of the mainindex rename dialog. It finds the old folder in folderNames,
 * then checks the typed name against visibleFolderNames. On a clash it reopens the rename dialog
 * and shows a toast; otherwise it saves the name, commits and restarts mainindex.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Handles confirming a rename. The new name is stored under "pasta" plus the folder's index in
 * folderNames, so the folder keeps its slot.
 */
final class RenameFolderListener implements
		android.content.DialogInterface.OnClickListener {

	private final EditText nameField;

	private final String folderName;

	private final int position;

	private mainindex activity;

	RenameFolderListener(final mainindex myActivity, final String oldName,
			final EditText editText, final int position) {
		this.activity = myActivity;
		this.folderName = oldName;
		this.nameField = editText;

		this.position = position;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int whichButton) {

		// Old names are matched trimmed and ignoring case; if no folder matches, nothing is saved
		// and no toast is shown.
		for (int i = 0; i < activity.folderNames.length; i++) {

			final String activityFolderName = activity.folderNames[i];

			if (activityFolderName.trim().equalsIgnoreCase(folderName.trim())) {

				boolean toDisplay = false;

				// a folder with the new name already exists
				for (int k = 0; k < activity.visibleFolderNames.length; k++) {

					final String visibleFolder = activity.visibleFolderNames[k];

					// Only the typed text is trimmed, and case is ignored, so "Leis" clashes with
					// a visible "leis". Renaming a visible folder to its own name also counts as a
					// clash.
					if (nameField.getText().toString().trim()
							.equalsIgnoreCase(visibleFolder)) {

						toDisplay = true;

						break;

					}

				}

				if (!toDisplay) {

					dialog.cancel();

					activity.editor.putString("pasta" + i, nameField
							.getText().toString().trim());

					activity.editor.commit();

					Toast
							.makeText(
									activity,
									"O nome da pasta foi alterado com sucesso.",
									Toast.LENGTH_LONG).show();

					final Intent reload = new Intent();

					reload.setClass(activity, mainindex.class);

					// mainindex is finished and started again, so the renamed folder appears on
					// the new screen.
					activity.finish();

					activity.startActivityForResult(reload, 0);

				} else {

					// Reopens the rename dialog for the same folder and list position so another
					// name can be typed.
					activity.showRenameFolderDialog(position, folderName);

					Toast
							.makeText(
									activity,
									"Já existe uma pasta com este nome. A pasta não pode ser renomeada. Por favor verifique.",
									Toast.LENGTH_LONG).show();

				}

				// Only the first folder whose name matches is handled.
				break;

			}

		}

	}

}
