/*
 * Calls openReadAloudSettings on the dialog's activity and leaves the additional resources dialog
 * open.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class ReadAloudSettingsListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  ReadAloudSettingsListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.activity.openReadAloudSettings();
  }
}
