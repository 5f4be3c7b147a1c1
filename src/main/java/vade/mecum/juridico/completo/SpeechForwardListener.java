/*
 * Skip-forward control for text-to-speech reading. While speech is playing and the reader is not
 * on the last line, it stops the current utterance.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Listener do botao avancar para controlar a voz.
 */
final class SpeechForwardListener implements View.OnClickListener {

	private maincontent activity;

	SpeechForwardListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View v) {
		try {
			if (this.activity.tts.isSpeaking()) {
				// Nothing happens on the last line, where currentLine equals lines.length - 1.
				// currentLine itself is never changed here.
				if (this.activity.currentLine < (this.activity.lines.length - 1)) {
					this.activity.tts.stop();
				}
			}
		} catch (Exception ex) {
			// Errors are only printed, so a failed tap leaves reading as it was.
			System.err.println("Excecao ocorrida ao avancar a leitura em voz alta: " + ex.toString());
		}
	}
}
