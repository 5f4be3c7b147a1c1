/*
 * Click handler that reaches the reader activity through the AdditionalResourcesDialog it was
 * built with, so that dialog's activity must be set before the first click.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * The reader menu's comprar_acesso button: closes the menu and shows what the PRO version gives,
 * with the way to buy it (or that it is already active).
 */
final class ProAccessListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	ProAccessListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		dialog.activity.showProAccess();
	}
}
