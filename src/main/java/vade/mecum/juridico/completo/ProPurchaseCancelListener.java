/*
 * Cancels the free-limit dialog raised by the downloader's delayed start; the argument is not
 * kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProPurchaseCancelListener implements
		DialogInterface.OnClickListener {

	ProPurchaseCancelListener(TtsMp3Downloader task) {
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
