/*
 * Positive handler of a confirmation dialog in ListaDeCompartilhamentosDaLei: a click closes the
 * dialog and calls the static downloadLaw with the activity and the list position captured at
 * construction.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Keeps the position fixed when the dialog is built, so the click acts on that item.
 */
final class ConfirmSharedLawDownloadListener implements DialogInterface.OnClickListener {
	private ListaDeCompartilhamentosDaLei activity;
	private final int position;
	ConfirmSharedLawDownloadListener(ListaDeCompartilhamentosDaLei activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
		// Cancels the dialog first, then passes the stored position to the activity.
		ListaDeCompartilhamentosDaLei.downloadLaw(this.activity, this.position);
	}
}
