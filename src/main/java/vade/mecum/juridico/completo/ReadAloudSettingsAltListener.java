/*
 * Calls openReadAloudSettings on the dialog's activity without dismissing the dialog, just as
 * ReadAloudSettingsListener does.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ReadAloudSettingsAltListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  ReadAloudSettingsAltListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.activity.openReadAloudSettings();
  }
}
