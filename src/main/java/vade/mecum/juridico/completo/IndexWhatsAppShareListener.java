/*
 * Click handler for the options dialog's share entry; the dialog serves both as the thing to close
 * and as the holder of the mainIndex activity that AppUtils.shareViaWhatsApp receives.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog and shares the app.
 */
final class IndexWhatsAppShareListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	IndexWhatsAppShareListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
        // The dialog closes before mainIndex is handed to the WhatsApp share.
        dialog.dismiss();
		
		AppUtils.shareViaWhatsApp(dialog.mainIndex);
	}
}
