/*
 * Handler for the "Agora Não" button of the PRO version dialog, which only cancels that dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class LaterProVersionListener implements DialogInterface.OnClickListener {
  LaterProVersionListener(ProVersionDialogListener parent) {}
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
