/*
 * Positive button of the limit dialog raised when a file finishes playing; it dismisses the dialog
 * and opens the purchase options, reaching the activity through the completion listener's task.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProPurchasePlaybackListener implements
		DialogInterface.OnClickListener {
	private PlaybackCompletionListener listener;

	ProPurchasePlaybackListener(PlaybackCompletionListener listener) {
		this.listener = listener;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		AppUtils.showPurchaseOptions(this.listener.task.activity,
				this.listener.task.activity.purchaseHelper);
	}
}
