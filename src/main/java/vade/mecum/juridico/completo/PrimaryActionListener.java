package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Handles the primary action button for the recursos dialog.
 */
final class PrimaryActionListener implements View.OnClickListener {

	/**
	 * The dialog whose mainIndex receives the click; no other state is kept.
	 */
	private RecursosAdicionaisDialog dialog;

	PrimaryActionListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void onClick(View v) {
		// Only forwards the click; unlike the Dismiss listeners, the dialog is left open.
		dialog.mainIndex.showProVersionDialog();
	}		
}
