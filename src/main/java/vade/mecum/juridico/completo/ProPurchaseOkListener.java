/*
 * Positive button of the limit dialog raised on a delayed start: it dismisses the dialog, then
 * shows purchase options with the activity's purchaseHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProPurchaseOkListener implements
		DialogInterface.OnClickListener {
	private TtsMp3Downloader task;

	ProPurchaseOkListener(TtsMp3Downloader task) {
		this.task = task;
	}

	public final void onClick(DialogInterface dialog, int id) {
		dialog.dismiss();
		AppUtils.showPurchaseOptions(task.activity, task.activity.purchaseHelper);
	}
}
