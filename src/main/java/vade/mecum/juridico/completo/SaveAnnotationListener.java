/*
 * Saves an edited annotation and reopens the reader. Newlines from the text box become <br>, and
 * the text is wrapped in a paragraph tagged with annotationKey, the form
 * EditAnnotationClickListener strips off again when the box opens. The activity is then finished
 * and maincontent is started again.
 */
package vade.mecum.juridico.completo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

final class SaveAnnotationListener implements DialogInterface.OnClickListener {
	
	private EditAnnotationClickListener editListener;
	private final EditText input;

	SaveAnnotationListener(EditAnnotationClickListener editListener,
			EditText input) {
		this.editListener = editListener;
		this.input = input;
	}

	public final void onClick(DialogInterface dialog, int whichButton) {
		this.editListener.dialog.activity.prepareSave();

		String value = input.getText().toString();

		// Trocando as quebras de linha por <br>
		value = value.replaceAll("\\n", "<br>");

		this.editListener.dialog.activity.editor
				.putString(
						this.editListener.dialog.annotationKey,
						"<p id=\"" + this.editListener.dialog.annotationKey 
						+ "\""
								+ " style=\"background-color:#F7BE81;\" "
								+ "onclick=\"editarAnotacao(this)\""
								+ "> "
								+ value
								+ "</p>");

		// commit writes synchronously, so the note is stored before the activity finishes and the
		// reader reloads.
		this.editListener.dialog.activity.editor.commit();

		// Encerrando a activity atual e abrindo a maincontent de novo
		this.editListener.dialog.activity.finish();
		// Empty title and desc are sent along with the law number, the same extras
		// ReturnToReaderListener sends on cancel.
		Intent i = new Intent();
		i.setClass(this.editListener.dialog.activity, maincontent.class);
		Bundle params = new Bundle();
		params.putString("title", "");
		params.putString("desc", "");
		// The date extra carries maincontent.currentLaw as text.
		params.putString("date", Integer.valueOf(maincontent.currentLaw).toString());
		i.putExtras(params);
		this.editListener.dialog.activity.startActivityForResult(i, 0);
	}
}
