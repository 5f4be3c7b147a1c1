/*
 * Dialog listener for the reader with no fields; cancelling also runs the dialog's cancel
 * listener, if one is set, before the dialog is dismissed.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Cancels its dialog, and the activity argument is not stored.
 */
final class CancelOnlyListener implements DialogInterface.OnClickListener {
  CancelOnlyListener(maincontent parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
