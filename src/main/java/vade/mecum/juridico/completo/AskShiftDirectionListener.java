/*
 * Dialog button listener that keeps the reader activity and, when pressed, replaces its own dialog
 * with a new ShiftDirectionDialog, giving the reader as both arguments.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class AskShiftDirectionListener implements DialogInterface.OnClickListener {
  private maincontent activity;
  AskShiftDirectionListener(maincontent parent) {
    this.activity = parent;
  }
  public final void onClick(DialogInterface diag, int iduk) {
    // Closes this dialog before opening the instructions dialog on the same activity.
    diag.cancel();
    new ShiftDirectionDialog(activity,activity).show();
  }
}
