/*
 * Positive button of the prompt built by ProUpgradePromptListener. It dismisses the dialog, then
 * calls ProVersion.openProVersion with the owner's main activity and its licenseChecker.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ProUpgradeAcceptListener implements DialogInterface.OnClickListener {

	private ProUpgradePromptListener owner;

	ProUpgradeAcceptListener(
			final ProUpgradePromptListener owner) {
		super();

		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
		ProVersion.openProVersion(
				this.owner.mainActivity,
				this.owner.mainActivity.licenseChecker);
	}
}
