/*
 * Starts moving a note by closing the annotation editor and asking the user to tap the position
 * the note should move above. OK goes to MoveNoteConfirmListener and Cancel goes to
 * CancelMoveListener.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.view.View;

final class MoveNoteClickListener implements View.OnClickListener {

  /**
   * The move listeners reach the note key and activity through this field.
   */
  EditAnnotationDialog annotationDialog;

  MoveNoteClickListener(EditAnnotationDialog annotationDialog) {
    this.annotationDialog = annotationDialog;
  }

  @Override
  public final void onClick(View v) {
    annotationDialog.cancel();
    AlertDialog.Builder builder = new AlertDialog.Builder(annotationDialog.activity);
    builder.setTitle("Mover Anotação");
    // The prompt is not cancelable, so movingNote is always settled by either OK or Cancel.
    builder.setMessage("Por favor, selecione uma posição no texto para cima da qual a anotação deve ser movida. Para isso, toque (clique) na tela como se você fosse realçar um trecho do texto.").setCancelable(false).setPositiveButton("OK", new MoveNoteConfirmListener(this)).setNegativeButton("Cancelar", new CancelMoveListener(this));
    AlertDialog alert = builder.create();
    alert.show();
  }
}
