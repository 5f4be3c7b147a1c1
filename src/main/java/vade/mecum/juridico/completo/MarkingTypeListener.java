/*
 * Toggles the marking mode for the current law between paragraph and word-by-word, and explains
 * the chosen mode in a dialog with a dark-gray custom title. The mode is stored in the
 * estouMarcandoPalavraPorPalavra preference. Switching to word mode is blocked, and a PRO offer
 * shown instead, when the marked-word count exceeds freeWordMarkLimit and there is no PRO
 * signature, subscription or license key. Shared laws are refused through warnSharedLaw.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Listener for the marking type action button.
 */
final class MarkingTypeListener implements View.OnClickListener {

	/**
	 * Package-visible because WordLimitProListener reads the activity through it.
	 */
	maincontent activity;

	MarkingTypeListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View v) {
		// Same per-chapter shared-law check as the annotation button; a missing key gives the
		// empty string and counts as non-shared.
		String urlServidor = this.activity.preferences.getString("urlLeiUsuario" + maincontent.currentChapter, "");
		if (!urlServidor.equalsIgnoreCase("ERA UMA LEI COMPARTILHADA")) {
			// The editor is created before the branches so each branch's put is flushed by the
			// single commit after the if chain.
			this.activity.editor = this.activity.preferences.edit();

			boolean estouMarcandoPalavraPorPalavra = this.activity.preferences.getBoolean("estouMarcandoPalavraPorPalavra", false);

			AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
			TextView t12 = new TextView(this.activity);
			t12.setBackgroundColor(Color.DKGRAY);
			t12.setPadding(10, 10, 10, 10);
			t12.setGravity(Gravity.CENTER);
			t12.setTextColor(Color.WHITE);
			t12.setTextSize(20);

			// Word mode is on, so this branch switches back to paragraph mode and disables word
			// marking.
			if (estouMarcandoPalavraPorPalavra) {
				this.activity.editor.putBoolean("estouMarcandoPalavraPorPalavra", false);
				t12.setText("Tipo de Marcação: Parágrafo");
				builder.setCustomTitle(t12);
				builder.setMessage("Tipo de Marcação Selecionado: Parágrafo\n\nClique em um parágrafo para marcá-lo. Um clique = amarelo, dois cliques = verde, três cliques = vermelho.");
				builder.setPositiveButton("OK", new ParagraphModeOkListener(
						this));
				this.activity.disableWordMarking();
			} else if (this.activity.preferences.getInt("numeroPalavrasMarcadas", 0) > maincontent.freeWordMarkLimit 
					&& !AppUtils.hasProSignature(this.activity) && !AppUtils.checkSubscription(this.activity, activity.billingData)
					&& !AppUtils.checkLicenseKey((Activity) this.activity, (String) null)) {
				// Reached only when the count is above freeWordMarkLimit and all three PRO checks
				// return false. With a limit L, a count of L+1 lands here and a count of L does
				// not. Because the && chain short-circuits, the PRO checks run only when the count
				// is over the limit. The mode is left unchanged.
				t12.setText("Tipo de Marcação: Palavra");
				builder.setCustomTitle(t12);
				builder.setMessage("Você atingiu o limite de "+ maincontent.freeWordMarkLimit +" palavras marcadas. Na versão GRÁTIS, é possível marcar apenas "
					+ maincontent.freeWordMarkLimit	+ " palavras individuais. Para marcar mais palavras individuais, adquira a versão PRO.\n\n" + this.activity.proVersionMessage)
					.setPositiveButton("Versão PRO", new WordLimitProListener(this))
					.setNegativeButton("Agora Não", new WordLimitCancelListener(this));
			} else {
				// Word mode is stored, and then enabled on the activity.
				this.activity.editor.putBoolean("estouMarcandoPalavraPorPalavra", true);
				t12.setText("Tipo de Marcação: Palavra");
				builder.setCustomTitle(t12);
				builder.setMessage("Tipo de Marcação Selecionado: Palavra\n\nClique em um parágrafo para permitir marcações \"palavra por palavra\" nele. Após, clique nas palavras que você desejar marcar. Um clique = amarelo, dois cliques = verde, três cliques = vermelho.");
				builder.setPositiveButton("OK", new WordModeOkListener(this));
				this.activity.enableWordMarking();
			}
			// The commit runs in all three branches; in the limit branch the editor holds no new
			// values.
			this.activity.editor.commit();
			// Not cancelable, so only a dialog button closes it.
			builder.setCancelable(false);
			AlertDialog alert = builder.create();
			alert.show();
		} else {
			this.activity.warnSharedLaw();
		}
	}
}
