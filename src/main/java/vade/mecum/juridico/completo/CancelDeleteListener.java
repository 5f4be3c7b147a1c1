/*
 * Cancels the delete confirmation without changing any preference; the listener given to the
 * constructor is not kept.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;

final class CancelDeleteListener implements DialogInterface.OnClickListener {

  CancelDeleteListener(DeleteNoteClickListener deleteListener) {
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    dialog.cancel();
  }
}
