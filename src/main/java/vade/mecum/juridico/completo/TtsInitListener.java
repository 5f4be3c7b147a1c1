/*
 * When the text-to-speech engine is ready, selects Brazilian Portuguese and starts reading; the
 * listener that chains the following lines is registered whatever the status.
 */
package vade.mecum.juridico.completo;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

final class TtsInitListener implements TextToSpeech.OnInitListener {
  maincontent activity;
  TtsInitListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onInit(int status) {
    if (status != TextToSpeech.ERROR) {
      System.out.println("Tenta sempre, vamos ver no q dah supor q o ptBR estah instalado.");
      activity.tts.setLanguage(new Locale("pt","BR"));
      activity.startReading();
    }
    activity.tts.setOnUtteranceCompletedListener(new TtsUtteranceCompletedListener(this));
  }
}
