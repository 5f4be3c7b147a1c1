/*
 * Click handler for an option in RecursosAdicionaisDialog that calls rateInGooglePlay on the
 * dialog's mainIndex; the dialog reference is all it keeps.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog and runs the dismiss action of the main index.
 */
final class IndexRateAppListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	IndexRateAppListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		// Dismisses first, so rateInGooglePlay always runs with the dialog already closed.
		dialog.dismiss();
		dialog.mainIndex.rateInGooglePlay();
	}
}
