/*
 * Listener whose constructor takes the IndexNoResultsDialogRunnable that built it but keeps
 * nothing, since the click needs no state.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * OK handler that only cancels the no-results dialog.
 */
final class IndexNoResultsOkListener implements DialogInterface.OnClickListener {

	IndexNoResultsOkListener(IndexNoResultsDialogRunnable owner) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
