package vade.mecum.juridico.completo;

import android.content.DialogInterface;

/**
 * Clears movingNote so that no move is pending after the prompt is cancelled.
 */
final class CancelMoveListener implements DialogInterface.OnClickListener {

  private MoveNoteClickListener moveDialog;

  CancelMoveListener(MoveNoteClickListener dialog) {
    moveDialog = dialog;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    moveDialog.annotationDialog.activity.movingNote = false;
    dialog.cancel();
  }
}
