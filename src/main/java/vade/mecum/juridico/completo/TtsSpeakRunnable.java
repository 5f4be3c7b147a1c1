/*
 * Speaks one line after any queued speech, applying the saved rate, optionally highlighting that
 * line in the first WebView, re-enabling the speed buttons within range and counting the utterance
 * in preferences.
 */
package vade.mecum.juridico.completo;

import android.speech.tts.TextToSpeech;

import java.util.HashMap;

final class TtsSpeakRunnable implements Runnable {
  private TtsUtteranceCompletedListener parent;
  TtsSpeakRunnable(TtsUtteranceCompletedListener parent, final String text) {
    this.parent = parent;
    this.text = text;
  }
  private final String text;
  public final void run() {
    HashMap <String, String> h2 = new HashMap<String, String>();
    // Speech without an utterance ID doesn't fire onUtteranceCompleted, and that callback is what
    // moves reading to the next line.
    h2.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "temQueBotarEstaPorraSenaoOutteranceCompletedNaoEhDisparado");
    parent.parent.activity.tts.setSpeechRate(parent.parent.activity.preferences.getFloat("speechRate", 1.0f));
    if(parent.parent.activity.preferences.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true)) {
      parent.parent.activity.webViews[0].findAll(parent.parent.activity.lines[parent.parent.activity.currentLine].trim());
    }
    // speech rate in percent, rounding up values that end in 9
    float vol=parent.parent.activity.preferences.getFloat("speechRate", 1.0f);
    // Truncation can drop a hundredth, so a product that truncates to 109 has last digit 9 and is
    // bumped to 110.
    int volInt = Float.valueOf(vol*100f).intValue();
    int volInt2 = Float.valueOf(vol*100f).intValue()%10;
    if(volInt2==9) {
      volInt++;
    }
    // Speed-up stays available below 400 (rate 4.0) and slow-down above 20 (rate 0.2); here they
    // are only enabled, never disabled.
    if(volInt<400) {
      parent.parent.activity.speedUpButton.setEnabled(true);
    }
    if(volInt>20) {
      parent.parent.activity.slowDownButton.setEnabled(true);
    }
    // Adds one to the count stored under speakCounterKey, starting from 0 when it is absent.
    parent.parent.activity.editor.putInt(parent.parent.activity.speakCounterKey, parent.parent.activity.preferences.getInt(parent.parent.activity.speakCounterKey, 0)+1);
    parent.parent.activity.editor.commit();
    System.out.println("vai speakar");
    parent.parent.activity.tts.speak(text, TextToSpeech.QUEUE_ADD, h2);
  }
}
