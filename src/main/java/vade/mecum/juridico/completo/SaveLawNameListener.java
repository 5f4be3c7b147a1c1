package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Listener responsável por salvar o nome da lei e depois chamar o dialog para salvar o número.
 */
final class SaveLawNameListener implements DialogInterface.OnClickListener {

	private WebviewConfirmarNovaLeiActivity activity;
	private final EditText editText;

	SaveLawNameListener(
			final WebviewConfirmarNovaLeiActivity activity,
			final EditText editText) {
		super();

		this.activity = activity;
		this.editText = editText;
	}

	@Override
	public final void onClick(final DialogInterface dialog, final int which) {
		// Blank or whitespace-only input saves nothing and reopens the name dialog.
		if (!editText.getText().toString().trim()
				.equalsIgnoreCase("")) {
			dialog.cancel(); // tira o dialog do nome da lei
			// pega o último capítulo do usuário
			this.activity.preferences = this.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
			this.activity.preferencesEditor = this.activity.preferences.edit();
			// With no stored "ultimoCapUsuario" the index is 500 + 1 = 501, so the name goes under
			// "nomeLeiCapUsuario501". The counter itself is not advanced here.
			final int i = this.activity.preferences.getInt("ultimoCapUsuario", 500) + 1;
			// grava a lei
			this.activity.preferencesEditor.putString(
					"nomeLeiCapUsuario" + i, editText.getText()
							.toString().trim());
			this.activity.preferencesEditor.commit();
			// The number dialog follows and writes under this same index.
			this.activity.showLawNumberDialog();
		}
		else {
			this.activity.showLawNameDialog();
		}
	}
}
