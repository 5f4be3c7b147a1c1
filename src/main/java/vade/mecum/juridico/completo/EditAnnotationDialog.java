/*
 * Dialog offering edit, delete and move actions for one saved annotation, identified by
 * annotationKey, the SharedPreferences key its HTML is stored under.
 */
package vade.mecum.juridico.completo;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;

final class EditAnnotationDialog extends AlertDialog {

	maincontent activity;
	String annotationKey;
	// The reader whose page WebViewCleaner empties while the note is edited.
	maincontent webHolder;

	/**
	 * The button layout is set here, so onCreate can look up the three buttons; activity and
	 * webHolder hold the same reader.
	 */
	public EditAnnotationDialog(maincontent activity, Context context, String annotationKey) {
		super(context);
		this.activity = activity;
		this.webHolder = activity;
		this.annotationKey = annotationKey;
		setTitle("Editar Anotação");
		setView(getLayoutInflater()
				.inflate(R.layout.edit_annotation_dialog, null));
		setCancelable(true);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first, because the AlertDialog content, including the inflated
		// layout, only exists after it; findViewById would return null before.
		super.onCreate(savedInstanceState);

		Button editButton = (Button) findViewById(R.id.edit_note_button);
		// Each listener gets this dialog so it can reach activity and annotationKey.
		editButton.setOnClickListener(new EditAnnotationClickListener(this));
		
		Button deleteButton = (Button) findViewById(R.id.delete_note_button);
		deleteButton.setOnClickListener(new DeleteNoteClickListener(this));
		
		Button moveButton = (Button) findViewById(R.id.move_note_to_legislation_button);
		moveButton.setOnClickListener(new MoveNoteClickListener(this));

	}

}
