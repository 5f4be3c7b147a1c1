/*
 * Stops read-aloud by storing deveContinuarTextToSpeech as false, releasing the media player, and
 * stopping the engine when offline reading is set. It then hides the reading panels and bar. The
 * player and the engine each have their own try block, so a failure in one, such as a null player,
 * does not stop the rest.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.view.View;

final class StopReadingListener implements View.OnClickListener {

  private ReadingUiRunnable readingTask;

  StopReadingListener(ReadingUiRunnable task) {
    this.readingTask = task;
  }

  @Override
  public final void onClick(View v) {
    readingTask.jsInterface.mainContent.preferences = readingTask.jsInterface.mainContent.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
    readingTask.jsInterface.mainContent.editor = readingTask.jsInterface.mainContent.preferences.edit();
    readingTask.jsInterface.mainContent.editor.putBoolean("deveContinuarTextToSpeech", false);
    readingTask.jsInterface.mainContent.editor.commit();
    try {
      readingTask.jsInterface.mainContent.mediaPlayer.release();
      // If mediaPlayer is null or release throws, this line is skipped and the field keeps its old
      // value.
      readingTask.jsInterface.mainContent.mediaPlayer = null;
    } catch (Exception e) {
      e.printStackTrace();
    }

    try {
      if (readingTask.jsInterface.mainContent.tts != null) {
        // The offline engine is stopped and shut down, speaking, paused or between lines.
        if (readingTask.jsInterface.mainContent.preferences.getBoolean("deveFazerLeituraOffline", false)) {
          // The extra flag is committed only when the engine is speaking at the moment of the
          // click, before stop() cuts it off.
          if (readingTask.jsInterface.mainContent.tts.isSpeaking()) {
            readingTask.jsInterface.mainContent.editor.putBoolean("cliqueiNoBotaoDePararLeituraNesteExatoMomento", true);
            readingTask.jsInterface.mainContent.editor.commit();
          }
          readingTask.jsInterface.mainContent.tts.stop();
          readingTask.jsInterface.mainContent.tts.shutdown();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    // The panels are hidden regardless of what happened above, including when tts is null or
    // offline reading is off.
    readingTask.jsInterface.mainContent.offlineReadingStatus.setVisibility(View.GONE);
    readingTask.jsInterface.mainContent.offlineReadingPanel.setVisibility(View.GONE);
    readingTask.jsInterface.mainContent.offlineReadingControls.setVisibility(View.GONE);
    readingTask.jsInterface.mainContent.offlineReadingOptions.setVisibility(View.GONE);
    readingTask.jsInterface.mainContent.readingBar.setVisibility(View.GONE);
  }
}
