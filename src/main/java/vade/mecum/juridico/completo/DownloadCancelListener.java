/*
 * Cancels the free-limit dialog from its "Agora Não" button; the downloader passed in is not kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DownloadCancelListener implements
		DialogInterface.OnClickListener {

	DownloadCancelListener(TtsMp3Downloader task) {
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
