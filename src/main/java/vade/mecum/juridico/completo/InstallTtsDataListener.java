/*
 * Dialog button handler that cancels its dialog and starts the system activity for installing
 * text-to-speech voice data.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.speech.tts.TextToSpeech;

final class InstallTtsDataListener implements DialogInterface.OnClickListener {
  private maincontent activity;
  InstallTtsDataListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(final DialogInterface diag, final int iduk) {
    diag.cancel();
    Intent installIntent = new Intent();
    installIntent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
    activity.startActivity(installIntent);
  }
}
