/*
 * Forwards the click to togglePauseReading, reaching maincontent through the ReadingUiRunnable
 * that installed this listener.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ToggleReadingListener implements View.OnClickListener {

  private ReadingUiRunnable readingTask;

  ToggleReadingListener(ReadingUiRunnable task) {
    this.readingTask = task;
  }

  @Override
  public final void onClick(View v) {
    readingTask.jsInterface.mainContent.togglePauseReading();
  }
}
