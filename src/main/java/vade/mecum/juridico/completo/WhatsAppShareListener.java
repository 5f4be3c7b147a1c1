/*
 * Menu entry for sharing through WhatsApp. It holds only the menu dialog and reaches the reader
 * through that dialog's activity field.
 */
package vade.mecum.juridico.completo;

import android.view.View;

/**
 * Dismisses the dialog, then hands its activity to AppUtils.shareViaWhatsApp.
 */
final class WhatsAppShareListener implements View.OnClickListener {

  private AdditionalResourcesDialog dialog;

  WhatsAppShareListener(AdditionalResourcesDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View v) {
    dialog.dismiss();
    AppUtils.shareViaWhatsApp(dialog.activity);
  }
}
