/*
 * Counterpart of ConfirmSharedLawDownloadListener: a click cancels the dialog and calls nothing on
 * ListaDeCompartilhamentosDaLei, so no download starts.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Only closes the dialog; the activity argument is never stored.
 */
final class CancelSharedLawDownloadListener implements DialogInterface.OnClickListener {
	CancelSharedLawDownloadListener(ListaDeCompartilhamentosDaLei activity) {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}
}
