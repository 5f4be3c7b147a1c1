/*
 * Click handler for the pro offer in RecursosAdicionaisDialog. It needs only the dialog, because
 * both the activity and billingHelper are reached through dialog.mainIndex.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog and opens the purchase options.
 */
final class IndexProOfferListener implements View.OnClickListener {

	private RecursosAdicionaisDialog dialog;

	IndexProOfferListener(RecursosAdicionaisDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
        dialog.dismiss();

		// mainIndex serves both as the context and as the owner of billingHelper.
		AppUtils.showPurchaseOptions(dialog.mainIndex, dialog.mainIndex.billingHelper);
	}
}
