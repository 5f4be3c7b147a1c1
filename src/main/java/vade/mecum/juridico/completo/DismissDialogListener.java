/*
 * Dialog button handler that dismisses its dialog; the constructor's activity argument is ignored.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
  DismissDialogListener(maincontent parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.dismiss();
  }
}
