/*
 * Saves the dialog's text as a new HTML note for one paragraph in shared preferences, then
 * finishes maincontent and starts it again with the open law's number. The note goes into the
 * lowest slot "anotacao" + n + suffix whose stored value is blank. Both annotation counters rise
 * by one, and everything is written by a single commit.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

final class AddNoteListener implements DialogInterface.OnClickListener {

  private maincontent.JsInterface jsInterface;
  private final EditText input;
  private final String suffix;

  AddNoteListener(maincontent.JsInterface jsInterface, EditText input, String suffix) {
    this.jsInterface = jsInterface;
    this.input = input;
    this.suffix = suffix;
  }

  @Override
  public final void onClick(DialogInterface dialog, int id) {
    jsInterface.mainContent.prepareAnnotationSave();
    int annotationCount = jsInterface.mainContent.preferences.getInt("varSec", 0);
    jsInterface.mainContent.editor.putInt("varSec", annotationCount + 1);
    // The note is stored as HTML inside a p element, so typed line breaks become br tags.
    String note = input.getText().toString().replaceAll("\\n", "<br>");
    // Find the first free annotation slot for this paragraph
    int search = 1;
    // With slots 1 and 2 filled and slot 3 blank, the loop stops with search at 3; a missing key
    // reads as "" and also ends it.
    while (true) {
      String stringSavedNote = "";
      try {
        stringSavedNote = jsInterface.mainContent.preferences.getString("anotacao" + search + suffix, "");
      } catch (Exception e) {
        e.toString();
      }
      if (stringSavedNote.trim().equalsIgnoreCase("")) {
        break;
      }
      search++;
    }
    String noteKey = "anotacao" + search + suffix;
    // The id inside the stored paragraph repeats noteKey; DeleteNoteConfirmListener rewrites this
    // id when it shifts notes between slots.
    String value = "<p id=\"anotacao" + search + suffix + "\" style=\"background-color:#F7BE81;\" onclick=\"editarAnotacao(this)\">" + note + "</p>";
    jsInterface.mainContent.editor.putString(noteKey, value);
    int lawAnnotationCount = jsInterface.mainContent.preferences.getInt("nroAnotacoesDestaLei", 0) + 1;
    jsInterface.mainContent.editor.putInt("nroAnotacoesDestaLei", lawAnnotationCount);
    // The varSec and note writes above are stored only here, before the activity is finished and
    // relaunched.
    jsInterface.mainContent.editor.commit();
    jsInterface.mainContent.finish();
    Intent i = new Intent();
    i.setClass(jsInterface.mainContent, maincontent.class);
    Bundle b = new Bundle();
    b.putString("title", "");
    b.putString("desc", "");
    b.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
    i.putExtras(b);
    jsInterface.mainContent.startActivityForResult(i, 0);
  }
}
