package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Handles the secondary action button for the recursos dialog.
 */
final class SecondaryActionListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	SecondaryActionListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Only forwards the click; unlike the Dismiss listeners, the dialog stays open here.
		dialog.mainIndex.askImportBackup();
	}
}
