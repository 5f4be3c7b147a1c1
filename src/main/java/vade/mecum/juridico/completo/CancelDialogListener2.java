package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Cancels its dialog, and the activity argument is not stored.
 */
final class CancelDialogListener2 implements DialogInterface.OnClickListener {
  CancelDialogListener2(maincontent parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
