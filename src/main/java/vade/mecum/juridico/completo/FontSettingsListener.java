/*
 * Calls openFontSettings on the dialog's activity and, unlike the index buttons, does not dismiss
 * the dialog first.
 */
package vade.mecum.juridico.completo;

import android.view.View;

final class FontSettingsListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  FontSettingsListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.activity.openFontSettings();
  }
}
