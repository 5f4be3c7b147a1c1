/*
 * Handles the add-annotation button for the current chapter. A shared law is refused through
 * warnSharedLaw. Otherwise, the free version shows a PRO dialog once the varSec counter reaches
 * 10, and in every other case a prompt asks the user to pick a position in the text. The dialog
 * buttons go to AnnotationProListener, AnnotationCancelListener, AnnotationOkListener and
 * DisableFlagDialogListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class AnnotationClickListener implements View.OnClickListener {

	/**
	 * Package-visible because AnnotationOkListener and AnnotationProListener reach the activity
	 * through it.
	 */
	maincontent activity;

	AnnotationClickListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View v) {
		// The key is per chapter. A missing entry yields the empty string, which takes the same
		// path as any non-shared law.
		String urlServidor = this.activity.preferences.getString("urlLeiUsuario" + maincontent.currentChapter, "");
		if (!urlServidor.equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
			int variavel = this.activity.preferences.getInt("varSec", 0);

			// The limit applies only when isFreeVersion() is true. For example, varSec = 10 in the
			// free version shows the PRO dialog, while varSec = 9 goes to the position prompt.
			if (variavel >= 10 && activity.isFreeVersion() == true) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle("Incluir Anotação");
				builder.setMessage("Para inserir mais anotações, adquira a versão PRO.\n\n" + this.activity.proVersionMessage)
					.setCancelable(false).setPositiveButton("Versão PRO", new AnnotationProListener(this))
					.setNegativeButton("Agora Não", new AnnotationCancelListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			} else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
				builder.setTitle("Incluir Anotação");
				builder.setMessage("Por favor, selecione uma posição no texto acima da qual a anotação deve ser adicionada."
								+ " Para isso, toque (clique) na tela como se você fosse realçar um trecho do texto.")
					.setCancelable(false)
					.setPositiveButton("OK", new AnnotationOkListener(this))
					.setNegativeButton("Cancelar", new DisableFlagDialogListener(this));
				AlertDialog alert = builder.create();
				alert.show();
			}
		} else {
			this.activity.warnSharedLaw();
		}
	}
}
