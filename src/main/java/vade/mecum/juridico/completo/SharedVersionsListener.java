/*
 * Click handler that stores only the AdditionalResourcesDialog, closes it and then calls
 * showSharedVersions on the dialog's activity, so the list opens from the reader activity rather
 * than from the dialog.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * "Visualizar as anotações e marcações que outros usuários fizeram nesta lei" button of the
 * reader's menu: closes the menu and opens the list of shared versions (nomeLeiCompartilhamento
 * names the law).
 */
final class SharedVersionsListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	SharedVersionsListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		dialog.activity.showSharedVersions();
	}
}
