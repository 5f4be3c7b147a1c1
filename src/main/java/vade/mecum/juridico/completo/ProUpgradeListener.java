/*
 * Button handler that dismisses its dialog and then opens the purchase options through AppUtils,
 * using the owning ProButtonClickListener's activity and that activity's billingHelper.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProUpgradeListener implements
		android.content.DialogInterface.OnClickListener {

	private ProButtonClickListener owner;

	ProUpgradeListener(final ProButtonClickListener innerObj) {

		owner = innerObj;

	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {

		dialog.dismiss();

		AppUtils.showPurchaseOptions(owner.activity, owner.activity.billingHelper);

	}

}
