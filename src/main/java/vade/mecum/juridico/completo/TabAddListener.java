package vade.mecum.juridico.completo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Adiciona a lei atual como aba na posição dada e recarrega a tela.
 */
final class TabAddListener implements View.OnClickListener {

	private maincontent activity;
	private final int position;

	TabAddListener(maincontent activity, int position) {
		this.activity = activity;
		this.position = position;
	};

	@Override
	public final void onClick(View view) {
		this.activity.editor = this.activity.preferences.edit();
		// Both directions of the mapping and the count go in one commit: chapter to slot, and slot
		// to chapter.
		this.activity.editor.putBoolean("temAbaCapitulo" + maincontent.currentChapter, true);
		this.activity.editor.putInt("posicaoAbaCapitulo" + maincontent.currentChapter, this.position);
		this.activity.editor.putInt("capituloDaAbaPosicao" + this.position, maincontent.currentChapter);
		// The count is derived from position, so position must be the next free slot; adding at 2
		// gives 3 tabs. Any chapter already in that slot is overwritten in capituloDaAbaPosicao.
		this.activity.editor.putInt("numeroAbas", position+1);  // This position value = 0 is the value of numeroAbas = 1
		this.activity.editor.commit();

		this.activity.finish();

		System.gc();

		Intent intent = new Intent();
		intent.setClass(this.activity, maincontent.class);
		// Construa uma Bundle para colocar a extra
		Bundle b = new Bundle();
		b.putString("title", "");
		b.putString("desc", "");
		b.putString("date", Integer.valueOf(maincontent.currentChapter).toString());
		intent.putExtras(b);
		this.activity.startActivityForResult(intent, 0);
	};
}
