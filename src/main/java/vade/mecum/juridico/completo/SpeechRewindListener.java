/*
 * Rewind control for text-to-speech reading. While speech is playing, it moves currentLine back
 * and stops the current utterance.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Listener do botao retroceder da barra de audio.
 */
final class SpeechRewindListener implements View.OnClickListener {

	private maincontent activity;

	SpeechRewindListener(maincontent activity) {
		this.activity = activity;
	};

	@Override
	public final void onClick(View v) {
		try {
			if (this.activity.tts.isSpeaking()) {
				// Steps back by two above zero and by one at zero: for example 5 becomes 3, and 0
				// becomes -1.
				if (this.activity.currentLine > 0) {
					this.activity.currentLine -= 2;	
				} else {
					this.activity.currentLine--;
				}
				// The stop comes after the index change, so currentLine is already moved back when
				// the utterance ends.
				this.activity.tts.stop();
			}
		} catch (Exception ex) {
			System.err.println("Excecao ocorrida ao retroceder a leitura em voz alta: " + ex.toString());
		}
	}
}
