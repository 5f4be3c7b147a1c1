package vade.mecum.juridico.completo;

import android.view.View;

/**
 * "Atualizar todas as Leis da App": dismisses the dialog and runs the update of all laws.
 */
final class DismissAndShowListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	DismissAndShowListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();
		
		// The update runs from the first law (true) only after the dialog is closed.
		mainindex.updateAllLaws(dialog.mainIndex, true);
	}
}
