package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog and shows the alternative ad.
 */
final class DismissAndShowListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	DismissAndShowListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
		
		// The alternative ad is requested, with flag true, only after the dialog is closed.
		dialog.mainIndex.showAnuncioAlternativo(true);
	}
}
