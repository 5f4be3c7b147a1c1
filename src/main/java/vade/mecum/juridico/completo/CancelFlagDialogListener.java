/*
 * Dialog button handler that cancels its dialog and then clears the activity's promptShowing flag.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelFlagDialogListener implements DialogInterface.OnClickListener {
  private maincontent activity;
  CancelFlagDialogListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
    activity.promptShowing = false;
  }
}
