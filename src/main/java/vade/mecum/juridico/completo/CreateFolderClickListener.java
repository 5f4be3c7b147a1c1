/*
 * Handles the confirm button of the new-folder dialog. A blank name, or one equal to an existing
 * folder ignoring case, gives a toast and reopens the dialog. A new name is saved under the first
 * free "pasta<N>" key in the PreferenciasEbook preferences, after which this activity finishes and
 * a new mainindex is started.
 */
package vade.mecum.juridico.completo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Toast;

final class CreateFolderClickListener implements DialogInterface.OnClickListener {

	private final EditText folderNameField;
	private mainindex owner;

	CreateFolderClickListener(mainindex mainclass, EditText folderNameTextBox) {
		this.owner = mainclass;
		folderNameField = folderNameTextBox;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		if(!folderNameField.getText().toString().trim().equalsIgnoreCase("")) {
			dialog.cancel();
			boolean ehMesmoNovaPasta = true;
			// The duplicate scan runs only when hasFolders() is true; only the input is trimmed,
			// folderNames entries are compared as stored.
			if (owner.hasFolders()) {
				for (int i=0; i<owner.folderNames.length; i++) {
					if (folderNameField.getText().toString().trim().equalsIgnoreCase(owner.folderNames[i])) {
						ehMesmoNovaPasta = false;
						break;
					}
				}
			}
			if (ehMesmoNovaPasta) {
				owner.preferences = owner.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
				int numDaNovaPasta = 0;
				// Find the first unused folder slot
				while (!owner.preferences.getString("pasta" + numDaNovaPasta, "").trim().equalsIgnoreCase("")) {
					// E.g. pasta0 and pasta1 hold names and pasta2 is absent (default ""), so the
					// new folder goes to pasta2; a blank earlier slot is reused first.
					numDaNovaPasta++;
				}
				owner.editor = owner.preferences.edit();
				owner.editor.putString("pasta" + numDaNovaPasta, folderNameField.getText().toString().trim());
				owner.editor.commit();
				owner.finish();

				Intent intent = new Intent();
				intent.setClass(owner, mainindex.class);
				owner.startActivityForResult(intent, 0);
			} else {
				Toast.makeText(owner, "Já existe uma pasta com este nome. A pasta não pode ser adicionada.", 1).show();
				owner.showCreateFolderDialog();
			}
		} else {
			dialog.cancel();
			Toast.makeText(owner, "O nome da pasta deve ser preenchido.", 1).show();
			owner.showCreateFolderDialog();
		}
	}
	
}
