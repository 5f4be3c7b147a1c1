package vade.mecum.juridico.completo;

import android.view.View;

/**
 * The rotation button's listener until the menu starts, when RunLListener takes its place: the
 * same lock or release of the screen rotation.
 */
final class RunLAltListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	RunLAltListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		new RunLListener(dialog).onClick(v);
	}
}
