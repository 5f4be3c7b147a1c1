/*
 * Click handler for an option in RecursosAdicionaisDialog that reaches the activity through the
 * dialog's mainIndex field and calls exibeAnuncios there.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog and shows the donation dialog.
 */
final class IndexDonationListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	IndexDonationListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();

        // The donation dialog opens from mainIndex only after this dialog has been dismissed.
        dialog.mainIndex.exibeAnuncios();
	}
}
