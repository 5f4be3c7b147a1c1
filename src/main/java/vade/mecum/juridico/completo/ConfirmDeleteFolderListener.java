/*
 * Positive-button handler for deleting a folder: it cancels the prompt and passes the stored
 * activity, list position and folder name to mainindex.askDeleteFolder.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ConfirmDeleteFolderListener implements
		android.content.DialogInterface.OnClickListener {

	private final String folderName;

	private final int position;

	private mainindex activity;

	ConfirmDeleteFolderListener(final mainindex myActivity, final int position,
			final String name) {

		this.activity = myActivity;

		this.position = position;

		this.folderName = name;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		dialog.cancel();

		mainindex.askDeleteFolder(activity, position, folderName);

	}

}
