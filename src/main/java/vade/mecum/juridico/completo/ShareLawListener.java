/*
 * Click handler holding only the AdditionalResourcesDialog; after closing the dialog it reaches
 * the reader activity through the dialog's activity field.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * "Compartilhar esta Lei" button of the reader's menu: closes the menu and starts sharing the law.
 */
final class ShareLawListener implements View.OnClickListener {

	private AdditionalResourcesDialog dialog;

	ShareLawListener(AdditionalResourcesDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		dialog.activity.shareLaw();
	}
}
