package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Edit button: closes the options dialog and opens a text box prefilled with the annotation's
 * text.
 */
final class EditAnnotationClickListener implements android.view.View.OnClickListener {
	
	EditAnnotationDialog dialog;

	EditAnnotationClickListener(EditAnnotationDialog editAnnotationDialog) {
		this.dialog = editAnnotationDialog;

	}

	public final void onClick(View v) {
		dialog.cancel();
		
		// Obter a anotação
		
		AlertDialog.Builder alert = new AlertDialog.Builder(
				this.dialog.activity);

		alert.setTitle("Alterar Anotação");
		alert.setMessage("Por favor, altere a anotação:");

		// Set an EditText view to get user input
		final EditText input = new EditText(this.dialog.activity);
		
		// Inicializando o preferences que será usado
		this.dialog.activity.preferences = this.dialog.activity.getSharedPreferences(
				"PreferenciasEbook", Context.MODE_PRIVATE);
		this.dialog.activity.editor = this.dialog.activity.preferences
				.edit();
		
		String annotationText = this.dialog.activity.preferences.getString(
				this.dialog.annotationKey, "");
		
		// Trocando
		annotationText = annotationText.replaceAll("<br>", "\n");
		
		// Ir para a primeira tag de parágrafo até a última tag de parágrafo
		// <p id="KEY">TEXTO</p>
		int primeiraTagInicial = 0;
		// The stored form is <p id="KEY" ...>TEXT</p>, with <br> marking line breaks. The
		// attribute values written by SaveAnnotationListener contain no '>', so the first '>'
		// closes the opening tag. The stored value must hold a '>' before a "</p>". Example: <p
		// id="k">ab</p> gives "ab".
		primeiraTagInicial = annotationText.indexOf(">") + 1;
		
		int primeiraTagFinal = annotationText.lastIndexOf("</p>");
		
		annotationText = annotationText.substring(primeiraTagInicial,
				primeiraTagFinal);
		
		// Set o texto no text box
		input.setText(annotationText);

		alert.setView(input);

		alert.setPositiveButton("Alterar",
				new SaveAnnotationListener(this, input));

		alert.setNegativeButton("Cancelar", new ReturnToReaderListener(this));

		// Marcando em prefs que acabei de inserir ou alterar uma anotação
		this.dialog.activity.editor.putBoolean(
				"acabeiDeInserirOuAlterarUmaAnotacao", true);
		// The flag is set before the box is shown, so it holds whichever button is pressed.
		this.dialog.activity.editor.commit();
		
		this.dialog.activity.runOnUiThread(new WebViewCleaner(this));
		
		// The box cannot be dismissed without choosing. Both buttons reopen maincontent.
		alert.setCancelable(false);		

		alert.show();
	}

}
