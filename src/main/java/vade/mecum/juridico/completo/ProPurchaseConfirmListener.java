/*
 * Positive button of the free-limit dialog shown before the first file plays: it dismisses the
 * dialog and opens the purchase options through the activity's purchaseHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProPurchaseConfirmListener implements
		DialogInterface.OnClickListener {
	private TtsMp3Downloader task;

	ProPurchaseConfirmListener(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		AppUtils.showPurchaseOptions(task.activity, task.activity.purchaseHelper);
	}
}
