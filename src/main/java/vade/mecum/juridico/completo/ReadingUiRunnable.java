/*
 * Puts the reading controls into the playing state. It sets the pause button's label, clears and
 * commits the stored paused flag, and gives the status view and pause button listeners that hold
 * this runnable. Offline reading gets a shorter status label and shows four panels. The stored
 * speech rate then decides which speed buttons are enabled.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ReadingUiRunnable implements Runnable {

  /**
   * StopReadingListener and ToggleReadingListener reach maincontent through this field.
   */
  maincontent.JsInterface jsInterface;

  ReadingUiRunnable(maincontent.JsInterface jsInterface) {
    this.jsInterface = jsInterface;
  }

  @Override
  public final void run() {
    jsInterface.mainContent.pauseReadingButton.setText("Pausar a Leitura");
    jsInterface.mainContent.editor.putBoolean("leituraEmVozAltaEstahPausada", false);
    jsInterface.mainContent.editor.commit();
    if (jsInterface.mainContent.preferences.getBoolean("deveFazerLeituraOffline", false)) {
      jsInterface.mainContent.statusView.setText("Encerrar a Leitura");
    } else {
      jsInterface.mainContent.statusView.setText("Iniciando processamento...\n\nClique aqui para Parar a Leitura");
    }
    jsInterface.mainContent.statusView.setOnClickListener(new StopReadingListener(this));
    jsInterface.mainContent.pauseReadingButton.setOnClickListener(new ToggleReadingListener(this));
    if (jsInterface.mainContent.preferences.getBoolean("deveFazerLeituraOffline", false)) {
      jsInterface.mainContent.offlineReadingPanel.setVisibility(View.VISIBLE);
      jsInterface.mainContent.offlineReadingControls.setVisibility(View.VISIBLE);
      jsInterface.mainContent.offlineReadingOptions.setVisibility(View.VISIBLE);
      jsInterface.mainContent.offlineReadingStatus.setVisibility(View.VISIBLE);
    }
    // The rate is turned into a percentage, so the default 1.0 becomes 100.
    float sp = jsInterface.mainContent.preferences.getFloat("speechRate", 1.0f);
    Float leval = Float.valueOf(sp * 100.0f);
    int val = leval.intValue();
    Float leval2 = Float.valueOf(sp * 100.0f);
    int val2 = leval2.intValue();
    // Compensates float rounding (e.g. 0.9f * 100 yielding 89)
    if (val2 % 10 == 9) {
      val++;
    }
    // Speed-up stays enabled below 400 and slow-down above 20; a stored 4.0 gives 400, which
    // disables speed-up.
    if (val < 400) {
      jsInterface.mainContent.speedUpButton.setEnabled(true);
    } else {
      jsInterface.mainContent.speedUpButton.setEnabled(false);
    }
    if (val > 20) {
      jsInterface.mainContent.slowDownButton.setEnabled(true);
    } else {
      jsInterface.mainContent.slowDownButton.setEnabled(false);
    }
  }
}
