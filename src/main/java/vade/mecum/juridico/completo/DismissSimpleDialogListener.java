/*
 * Dialog button handler that only dismisses its dialog and stores nothing from the constructor.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class DismissSimpleDialogListener implements DialogInterface.OnClickListener {
  DismissSimpleDialogListener(maincontent parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.dismiss();
  }
}
