/*
 * Handles the law-number dialog of WebviewConfirmarNovaLeiActivity. A blank entry reopens that
 * dialog. Otherwise the number is stored in PreferenciasEbook under a key derived from
 * ultimoCapUsuario. The current web view URL is then passed to FileUtilsVadeMecum.saveNewLaw, and
 * a non-cancelable progress dialog is shown.
 */
package vade.mecum.juridico.completo;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

final class SaveLawAndDownloadListener implements DialogInterface.OnClickListener {

	private WebviewConfirmarNovaLeiActivity activity;
	private final EditText editText;

	SaveLawAndDownloadListener(
			final WebviewConfirmarNovaLeiActivity activity,
			final EditText editText) {
		super();

		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// trim makes whitespace-only input count as empty, so "   " reopens the number dialog.
		if (!editText.getText().toString().trim()
				.equalsIgnoreCase("")) {
			dialog.cancel();
			// pega o último capítulo do usuário
			this.activity.preferences = this.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
			this.activity.preferencesEditor = this.activity.preferences.edit();
			// With no saved value the default 500 gives 501, so the number goes to
			// numeroLeiCapUsuario501. This method reads ultimoCapUsuario but never advances it.
			final int i = this.activity.preferences.getInt("ultimoCapUsuario", 500) + 1;
			// grava o número da lei
			this.activity.preferencesEditor.putString(
					"numeroLeiCapUsuario" + i, editText.getText()
							.toString().trim());
			// Committed before saveNewLaw starts, so the number is already stored.
			this.activity.preferencesEditor.commit();
			// descobre qual é a url atual
			final String url = this.activity.webView.getUrl();
			System.gc();

			FileUtilsVadeMecum.saveNewLaw(url, this.activity);

			// Created and shown only after saveNewLaw returns; kept in the activity's
			// progressDialog field.
			this.activity.progressDialog = new ProgressDialog(this.activity);
			this.activity.progressDialog
					.setMessage("Por favor, aguarde o salvamento da lei. ");
			// Non-cancelable, so the back key cannot dismiss it while the save is in progress.
			this.activity.progressDialog.setCancelable(false);
			this.activity.progressDialog.show();
		}
		else {
			this.activity.showLawNumberDialog();
		}
	}
}
