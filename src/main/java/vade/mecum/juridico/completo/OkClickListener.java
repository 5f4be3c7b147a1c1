package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * OK handler that only cancels the no-results dialog.
 */
final class OkClickListener implements DialogInterface.OnClickListener {

	OkClickListener(NoResultsDialogRunnable2 owner) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
