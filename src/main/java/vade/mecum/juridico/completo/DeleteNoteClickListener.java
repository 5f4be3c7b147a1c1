/*
 * Starts deleting a note by closing the annotation editor and asking for confirmation. The answer
 * goes to DeleteNoteConfirmListener or CancelDeleteListener, and both are handed this object.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

final class DeleteNoteClickListener implements View.OnClickListener {

  /**
   * DeleteNoteConfirmListener reads the note key and the activity through this field.
   */
  EditAnnotationDialog annotationDialog;

  DeleteNoteClickListener(EditAnnotationDialog annotationDialog) {
    this.annotationDialog = annotationDialog;
  }

  @Override
  public final void onClick(View v) {
    annotationDialog.cancel();
    AlertDialog.Builder builder = new AlertDialog.Builder(annotationDialog.activity);
    builder.setTitle("Excluir Anotação");
    builder.setMessage("Você tem certeza de que a anotação deve ser excluída?");
    // Preferences and editor are fetched again because the confirm listener reads and writes
    // through activity.preferences and activity.editor.
    annotationDialog.activity.preferences = annotationDialog.activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
    annotationDialog.activity.editor = annotationDialog.activity.preferences.edit();
    builder.setPositiveButton("Excluir", new DeleteNoteConfirmListener(this)).setNegativeButton("Cancelar", new CancelDeleteListener(this)).show();
  }
}
