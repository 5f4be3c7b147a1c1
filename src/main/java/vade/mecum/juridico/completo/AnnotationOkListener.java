/*
 * Confirms the annotation prompt. It records whether word-by-word marking was on, turns it off if
 * so, and sets addingNote on the activity.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class AnnotationOkListener implements DialogInterface.OnClickListener {

	private AnnotationClickListener parentListener;

	AnnotationOkListener(AnnotationClickListener parentListener) {
		this.parentListener = parentListener;
	}

	@Override
	public final void onClick(DialogInterface dialog, int id) {
		boolean estouMarcandoPalavraPorPalavra = this.parentListener.activity.preferences.getBoolean("estouMarcandoPalavraPorPalavra", false);
		// A fresh editor is stored on the activity, so the puts below and the commit must all go
		// through this same instance.
		this.parentListener.activity.editor = this.parentListener.activity.preferences.edit();
		// Word marking is disabled before the note is placed, and whether it was on is saved under
		// the devoVoltarAmarcarPalavraDepoisDeInserirAnotacao key.
		if (estouMarcandoPalavraPorPalavra) {
			this.parentListener.activity.disableWordMarking();
			this.parentListener.activity.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", true);
		} else {
			this.parentListener.activity.editor.putBoolean("devoVoltarAmarcarPalavraDepoisDeInserirAnotacao", false);
		}
		// The flag is committed before addingNote is set, so it is already stored when the next
		// tap is handled.
		this.parentListener.activity.editor.commit();
		// O próximo toque no texto define a posição da anotação.
		this.parentListener.activity.addingNote = true;
		dialog.cancel();
	}
}
