/*
 * Removes a chapter's tab. It clears the chapter's tab flag, shifts each tab to the right of it
 * one position left, decrements numeroAbas, and then relaunches maincontent on the current
 * chapter. Tab state is kept in preferences under per-chapter keys (temAbaCapitulo,
 * posicaoAbaCapitulo) and a per-position key (capituloDaAbaPosicao).
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

/**
 * OnClickListener implementation that removes a tab from the bar.
 */
final class TabRemoveConfirmListener implements DialogInterface.OnClickListener {

	private TabLongClickListener longClickListener;
	private final int chapter;

	TabRemoveConfirmListener(TabLongClickListener longClickListener, int chapter) {
		this.longClickListener = longClickListener;
		this.chapter = chapter;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		dialog.cancel();
		// Read before any edits; the default is 0 when no count is stored.
		int numeroAbas = this.longClickListener.activity.preferences.getInt("numeroAbas", 0);
		this.longClickListener.activity.editor = this.longClickListener.activity.preferences.edit();
		// This flag is only queued in the editor, so the loop below, which reads preferences,
		// still sees the removed chapter as a tab. Its position equals posicaoAbaAtual, so it is
		// not shifted.
		this.longClickListener.activity.editor.putBoolean("temAbaCapitulo" + chapter, false);
		this.longClickListener.activity.editor.putBoolean("removiAbaNaoAdicioneAutomaticamente", true);

		int posicaoAbaCapituloCount = 0;

		// Position of the tab being removed, with a default of 0.
		int posicaoAbaAtual = this.longClickListener.activity.preferences.getInt("posicaoAbaCapitulo" + chapter, 0);
		// Scans chapter numbers 0 through 1000 inclusive.
		for (int x = 0; x < 1001; x++) {
			if (this.longClickListener.activity.preferences.getBoolean("temAbaCapitulo" + x, false)) {
				posicaoAbaCapituloCount = this.longClickListener.activity.preferences.getInt("posicaoAbaCapitulo" + x, 0);
				// For example, with tabs at positions 0, 1, 2 and 3, removing position 1 moves the
				// tabs at 2 and 3 to 1 and 2, and rewrites capituloDaAbaPosicao1 and
				// capituloDaAbaPosicao2.
				if (posicaoAbaCapituloCount > posicaoAbaAtual) {
					// Move a aba uma posição para a esquerda para fechar o espaço deixado
					posicaoAbaCapituloCount = posicaoAbaCapituloCount - 1;
					this.longClickListener.activity.editor.putInt("posicaoAbaCapitulo" + x, posicaoAbaCapituloCount);
					this.longClickListener.activity.editor.putInt("capituloDaAbaPosicao" + posicaoAbaCapituloCount, x);
				}
			}
		}

		// Uses the count read before the loop, so this is one less than the stored count.
		this.longClickListener.activity.editor.putInt("numeroAbas", numeroAbas - 1);
		this.longClickListener.activity.editor.putBoolean("estouPerguntandoSeDevoExcluirAbaNaoFacaScroll", true);
		this.longClickListener.activity.editor.commit();
		// The activity is finished and relaunched so the tab bar is built again from the committed
		// preferences.
		this.longClickListener.activity.finish();
		System.gc();
		Intent intent = new Intent();
		intent.setClass(this.longClickListener.activity, maincontent.class);
		Bundle b = new Bundle();
		b.putString("title", "");
		b.putString("desc", "");
		// The "date" extra is the chapter being viewed, not the removed chapter.
		b.putString("date", Integer.valueOf(maincontent.currentChapter).toString());
		intent.putExtras(b);
		this.longClickListener.activity.startActivityForResult(intent, 0);
	}
}
