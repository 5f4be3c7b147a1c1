/*
 * Dialog button handler that only cancels its dialog and ignores the activity passed in.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelPlainDialogListener implements DialogInterface.OnClickListener {
  CancelPlainDialogListener(maincontent parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
