/*
 * Closes the download-error dialog on OK by cancelling it; the runner passed in is not kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ErrorDialogOkListener implements
		DialogInterface.OnClickListener {

	ErrorDialogOkListener(DownloadErrorDialogRunner task) {
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}

}
