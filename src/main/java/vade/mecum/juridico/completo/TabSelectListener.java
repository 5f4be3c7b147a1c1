package vade.mecum.juridico.completo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Abre a lei da aba clicada, salvando a posição de rolagem da lei atual.
 */
final class TabSelectListener implements View.OnClickListener {

	private maincontent activity;

	private final int chapter;

	TabSelectListener(maincontent activity, int chapter) {
		this.activity = activity;
		this.chapter = chapter;
	}

	@Override
	public final void onClick(View view) {
		// The tab's chapter is compared with currentChapter and sent as the "date" extra.
		if (chapter == maincontent.currentChapter) {
			// Você já está visualizando essa lei.
		} else {
			// finish() only schedules teardown, so the preference writes and the start below still
			// run on this instance.
			this.activity.finish();
			System.gc();

			Intent intent = new Intent();
			intent.setClass(this.activity, maincontent.class);
			Bundle b = new Bundle();
			// Chapters 501 and up are user laws named under nomeLeiCapUsuario; lower ones come
			// from lawTitles. The title is that of the chapter being left.
			b.putString("title",
					maincontent.currentChapter >= 501 ? this.activity.preferences.getString(
							"nomeLeiCapUsuario" + maincontent.currentChapter, "")
							: this.activity.lawLists.lawTitles.get(maincontent.currentChapter));
			b.putString("desc", "");
			b.putString("date", Integer.valueOf(chapter).toString());
			intent.putExtras(b);

			this.activity.editor = this.activity.preferences.edit();

			// Salva a posição de rolagem da lei atual.
			this.activity.editor.putInt("xCap" + maincontent.currentChapter, this.activity.webViews[0].getScrollX());
			this.activity.editor.putInt("yCap" + maincontent.currentChapter, this.activity.webViews[0].getScrollY());
			// Only webViews[0] is saved, keyed by the chapter being left. This flag keeps that
			// position from being saved again.
			this.activity.editor.putBoolean("acabeiDeTrocarDeAbaNaoDevoSalvarScrollPositionDeNovo", true);
			this.activity.editor.commit();

			this.activity.startActivityForResult(intent, 0);
		}
	}
}
