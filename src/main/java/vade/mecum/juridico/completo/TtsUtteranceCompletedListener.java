/*
 * Reads the text aloud line by line: each finished utterance picks the next line of activity.lines
 * and posts a TtsSpeakRunnable, whose speech fires this callback again. Two preference flags steer
 * the chain: the stop flag ends it and is reset, and the speed-change flag repeats the current
 * line once before reading goes on.
 */
package vade.mecum.juridico.completo;

import android.speech.tts.TextToSpeech;

final class TtsUtteranceCompletedListener implements TextToSpeech.OnUtteranceCompletedListener {
  TtsInitListener parent;
  TtsUtteranceCompletedListener(TtsInitListener parent) {
    this.parent = parent;
  }
  public final void onUtteranceCompleted(final String uttId) {
    //GC MANAGEMENT
    System.gc();
    System.out.println("disparou onutterancecompleted com linha: , length="+parent.activity.lines.length+"indfor="+parent.activity.currentLine+", bool="+parent.activity.preferences.getBoolean("cliqueiNoBotaoDePararLeituraNesteExatoMomento", false));
    // With the stop flag set, nothing is queued, so the chain ends, and the flag is cleared for
    // the next reading.
    if(parent.activity.preferences.getBoolean("cliqueiNoBotaoDePararLeituraNesteExatoMomento", false) != true) {
      String linhah = "z";
      // Only runs while a line remains after currentLine; at the last line nothing more is queued
      // and the chain stops.
      if(parent.activity.currentLine < (parent.activity.lines.length-1)) {
        //SE FOR MUDANCA DE VELOCIDADE...
        if(parent.activity.preferences.getBoolean("mudeiVelocidadeReinicieTrecho", false) != true) { //mudou normal, falou e disparou o uttId
          parent.activity.currentLine++;
          linhah = parent.activity.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(parent.activity.lines[parent.activity.currentLine]);
          // Lines that are blank after cleaning are skipped, and if they reach the end the closing
          // message is spoken instead; for lines ["a","",""] at 0, currentLine moves to 2 and "Fim
          // da leitura em voz alta." is spoken.
          while(linhah.trim().equalsIgnoreCase("")) {
            if(parent.activity.currentLine<(parent.activity.lines.length-1)) {
              parent.activity.currentLine++;
              linhah = parent.activity.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(parent.activity.lines[parent.activity.currentLine]);
            }
            else {
              linhah = "Fim da leitura em voz alta.";
            }
          }
        }
        else { //mudou velocidade, precisa reiniciar na mesma linha
          // After a speed change, the flag is reset and the same line is queued again.
          linhah = parent.activity.removeCharactersThaWasMessingUpTheTextToSpeechUtterance(parent.activity.lines[parent.activity.currentLine]);
          parent.activity.editor.putBoolean("mudeiVelocidadeReinicieTrecho", false);
          parent.activity.editor.commit();
        }
        System.out.println("linha No: "+parent.activity.currentLine);
        System.out.println("a porra da linha: "+linhah);
        // Speech is started through runOnUiThread, where TtsSpeakRunnable also updates the WebView
        // and the speed buttons.
        parent.activity.runOnUiThread(new TtsSpeakRunnable(this, linhah));
      }
      else {
        System.out.println("acabaram as linhas");
      }
    }
    else {
      System.out.println("acabou a leitura pq cliquei em parar");
      parent.activity.editor.putBoolean("cliqueiNoBotaoDePararLeituraNesteExatoMomento", false);
      parent.activity.editor.commit();
    }
  }
}
