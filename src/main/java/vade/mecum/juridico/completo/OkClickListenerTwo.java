package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * OK handler that only cancels the search error dialog.
 */
final class OkClickListenerTwo implements DialogInterface.OnClickListener {

	OkClickListenerTwo(SearchErrorDialogRunnable2 owner) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
