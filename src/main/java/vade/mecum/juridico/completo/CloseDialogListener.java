/*
 * Button handler that cancels its dialog and keeps no reference to the activity.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CloseDialogListener implements DialogInterface.OnClickListener {
  CloseDialogListener(maincontent parent) {

  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
