/*
 * Delegating handler: each click builds a new RotationLockListener for the same dialog and runs
 * its onClick, so both listeners share one behaviour.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * The rotation button's listener until the menu starts, when RotationLockListener takes its
 * place: the same lock or release of the screen rotation.
 */
final class RotationLockAltListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	RotationLockAltListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		new RotationLockListener(dialog).onClick(v);
	}
}
