/*
 * OK handler for the word-mode dialog. It only cancels the dialog and ignores its constructor
 * argument.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class WordModeOkListener implements DialogInterface.OnClickListener {
	WordModeOkListener(MarkingTypeListener listener) {
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
	}
}
