/*
 * Click handler that closes the AdditionalResourcesDialog and then has the dialog's activity
 * switch its rotation lock; the lock state lives in the activity, not here.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * The reader menu's rotation button (toggle_wa, labelled s179 "travar" while the screen turns
 * freely and s178 "destravar" while it is locked): closes the menu and locks the screen as it is
 * now, or frees it.
 */
final class RotationLockListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	RotationLockListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		dialog.activity.switchRotationLock();
	}
}
