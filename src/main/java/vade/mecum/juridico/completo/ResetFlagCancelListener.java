/*
 * Dialog button handler that clears the activity's promptShowing flag and then cancels the dialog,
 * the reverse order of CancelFlagDialogListener.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class ResetFlagCancelListener implements DialogInterface.OnClickListener {
  private maincontent activity;
  ResetFlagCancelListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    activity.promptShowing = false;
    diag.cancel();
  }
}
