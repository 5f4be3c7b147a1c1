/*
 * Acknowledgement button of FileDialog's unreadable-folder prompt. Closing the prompt is left to
 * the dialog that owns the button.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Does nothing when clicked.
 */
final class UnreadableFolderOkListener implements DialogInterface.OnClickListener {

	/**
	 * The FileDialog argument is ignored and nothing is stored.
	 */
	UnreadableFolderOkListener(FileDialog dialog) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
	}
}
