/*
 * Dialog button handler created by DownloadErrorDialogRunnable that only cancels its dialog.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class UpdateCancelListener implements DialogInterface.OnClickListener {
  UpdateCancelListener(DownloadErrorDialogRunnable parent) {
    
  }
  public final void onClick(DialogInterface diag, int iduk) {
    diag.cancel();
  }
}
