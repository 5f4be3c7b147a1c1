/*
 * Deletes the chosen annotation and closes the gap it leaves, so the paragraph's following notes
 * move down one slot each. Keys have the form "anotacao" + number + page, where page starts at the
 * first "p". Both annotation counters then drop by one, everything is committed together, and
 * maincontent is restarted.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

final class DeleteNoteConfirmListener implements DialogInterface.OnClickListener {

  private DeleteNoteClickListener deleteAction;

  DeleteNoteConfirmListener(DeleteNoteClickListener deleteAction) {
    this.deleteAction = deleteAction;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    // The number lies between the 8-character "anotacao" prefix and the first "p", e.g.
    // anotacao3p12 gives "3" and page "p12".
    String number = deleteAction.annotationDialog.annotationKey.substring(8, deleteAction.annotationDialog.annotationKey.indexOf("p"));
    String page = deleteAction.annotationDialog.annotationKey.substring(deleteAction.annotationDialog.annotationKey.indexOf("p"));
    int younger = Integer.valueOf(number);
    int oldest = younger + 1;
    String stringSavedNote = "";
    try {
      stringSavedNote = deleteAction.annotationDialog.activity.preferences.getString("anotacao" + oldest + page, "");
    } catch (Exception e) {
      e.toString();
    }
    // If the next slot is empty, the deleted note was the last one, and the else branch blanks
    // only its own key.
    if (!stringSavedNote.trim().equalsIgnoreCase("")) {
      // Move every following annotation of this paragraph one slot back
      while (!stringSavedNote.trim().equalsIgnoreCase("")) {
        // Deleting note 2 of notes 1 to 4: slot 2 gets note 3, slot 3 gets note 4, and the loop
        // stops at empty slot 5 with younger at 4. Slot 4 is then blanked after the loop.
        String shiftedKey = "anotacao" + younger + page;
        // The id inside the stored paragraph is renumbered to the new slot; the trailing "p" in
        // the pattern keeps anotacao3p from matching anotacao31p.
        String shiftedValue = stringSavedNote.replace("anotacao" + oldest + "p", "anotacao" + younger + "p");
        deleteAction.annotationDialog.activity.editor.putString(shiftedKey, shiftedValue);
        oldest++;
        String searchKey = "anotacao" + oldest + page;
        stringSavedNote = "";
        try {
          stringSavedNote = deleteAction.annotationDialog.activity.preferences.getString(searchKey, "");
        } catch (Exception e2) {
          e2.toString();
        }
        younger++;
      }
      deleteAction.annotationDialog.activity.editor.putString("anotacao" + younger + page, "");
    } else {
      deleteAction.annotationDialog.activity.editor.putString(deleteAction.annotationDialog.annotationKey, "");
    }
    // Both counters fall by one, matching the rise in AddNoteListener when a note is added.
    int annotationCount = deleteAction.annotationDialog.activity.preferences.getInt("varSec", 0);
    deleteAction.annotationDialog.activity.editor.putInt("varSec", annotationCount - 1);
    int lawAnnotationCount = deleteAction.annotationDialog.activity.preferences.getInt("nroAnotacoesDestaLei", 0) - 1;
    deleteAction.annotationDialog.activity.editor.putInt("nroAnotacoesDestaLei", lawAnnotationCount);
    // None of the writes above are stored until this commit.
    deleteAction.annotationDialog.activity.editor.commit();
    deleteAction.annotationDialog.activity.finish();
    Intent i = new Intent();
    i.setClass(deleteAction.annotationDialog.activity, maincontent.class);
    Bundle b = new Bundle();
    b.putString("title", "");
    b.putString("desc", "");
    b.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
    i.putExtras(b);
    deleteAction.annotationDialog.activity.startActivityForResult(i, 0);
  }
}
