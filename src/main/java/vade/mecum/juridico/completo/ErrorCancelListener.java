/*
 * OK button handler of the dialog shown by UpdateErrorRunnable; it only cancels that dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ErrorCancelListener implements DialogInterface.OnClickListener {
  ErrorCancelListener(UpdateErrorRunnable parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
