/*
 * Click handler for the reader options dialog's clear-tabs button: it closes the options dialog
 * and opens a confirmation alert. That alert's Sim button runs ConfirmClearTabsListener and its
 * Cancelar button runs CancelClearTabsListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class ClearTabsClickListener implements android.view.View.OnClickListener {

	/**
	 * ConfirmClearTabsListener reads this field to reach the reader activity.
	 */
	ReaderOptionsDialog dialog;

	ClearTabsClickListener(final ReaderOptionsDialog myDialog) {
		this.dialog = myDialog;
	}

	@Override
	public final void onClick(final View v) {
		this.dialog.cancel();
		final AlertDialog.Builder alertDialog = new AlertDialog.Builder(
				this.dialog.activity);
		alertDialog.setTitle("Barra de Abas");
		alertDialog.setMessage(
				"Você tem certeza de que deseja remover todas as leis da Barra de Abas?")
				.setCancelable(true).setPositiveButton("Sim",
						new ConfirmClearTabsListener(this))
				.setNegativeButton("Cancelar",
						new CancelClearTabsListener(this));
		final AlertDialog bookmarksMessage = alertDialog.create();
		bookmarksMessage.show();
	}
}
