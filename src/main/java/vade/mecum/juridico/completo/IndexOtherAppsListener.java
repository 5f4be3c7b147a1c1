/*
 * Click handler for an option in RecursosAdicionaisDialog that closes the dialog and calls
 * AppUtils.showFreeBooks with the dialog's mainIndex as the context.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog and opens the free books section.
 */
final class IndexOtherAppsListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	IndexOtherAppsListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		
		// The free books section is opened from mainIndex once the dialog is gone.
		AppUtils.showFreeBooks(dialog.mainIndex);
	}
}
