/*
 * Negative button of the prompt built by ProUpgradePromptListener. It starts mainindex from the
 * owner's main activity with request code 0. It makes no explicit dismiss call and does not finish
 * main.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;

final class ProUpgradeDeclineListener implements DialogInterface.OnClickListener {

	private ProUpgradePromptListener owner;

	ProUpgradeDeclineListener(
			final ProUpgradePromptListener owner) {
		super();

		this.owner = owner;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int id) {
		final Intent intent = new Intent();
		intent.setClass(this.owner.mainActivity, mainindex.class);
		this.owner.mainActivity.startActivityForResult(intent, 0);
	}
}
