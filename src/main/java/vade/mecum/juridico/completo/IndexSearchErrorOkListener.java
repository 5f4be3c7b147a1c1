/*
 * Dialog button handler whose click cancels the dialog, which fires any cancel listener set on it
 * before the dialog closes.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * OK handler that only cancels the search error dialog.
 */
final class IndexSearchErrorOkListener implements DialogInterface.OnClickListener {

	IndexSearchErrorOkListener(IndexSearchErrorDialogRunnable owner) {}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
	
}
