/*
 * Activity that browses storage one folder at a time. It keeps the folder on screen in currentPath
 * and the tapped file in selectedFile, both package-visible so the button listeners can read them.
 * showFolder rebuilds the list from rows made by addRow, and each row carries its File as the view
 * tag. A tap reaches handleViewClick through FileDialogClickListener, which either calls
 * showFolder again or marks the file. Every change of folder clears the selection.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Chooses a file: lists the folders and files of currentPath (the intent's START_PATH, else the
 * memory card), opens a folder on a tap and selects a file on a tap. "Selecionar"
 * (FileDialogOkListener) returns the selected file's path under RESULT_PATH, "Usar o nome
 * digitado" (ConfirmPathClickListener) the name typed in fileNameInput inside currentPath; Back
 * returns no file.
 */
public class FileDialog extends Activity {

	/**
	 * Path of the folder on screen; only showFolder sets it.
	 */
	String currentPath;
	EditText fileNameInput;
	/**
	 * Null until a file row is tapped, and reset on each change of folder.
	 */
	File selectedFile;

	private TextView pathView;
	private LinearLayout fileList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_dialog);
		pathView = (TextView) findViewById(R.id.fileDialogPath);
		fileList = (LinearLayout) findViewById(R.id.fileDialogList);
		fileNameInput = (EditText) findViewById(R.id.fileDialogName);
		findViewById(R.id.fileDialogSelectButton).setOnClickListener(new FileDialogOkListener(this));
		findViewById(R.id.fileDialogConfirmButton).setOnClickListener(new ConfirmPathClickListener(this));
		String start = getIntent().getStringExtra("START_PATH");
		showFolder(new File(start != null ? start : Environment.getExternalStorageDirectory().getPath()));
	}

	/** Lists the folder: its parent ("../") first, then its folders ("name/") and its files, by name. */
	private void showFolder(File folder) {
		currentPath = folder.getPath();
		// Cleared so that a file picked in the previous folder is not returned from this one.
		selectedFile = null;
		pathView.setText(currentPath);
		fileList.removeAllViews();
		// A root folder has no parent, so it gets no "../" row.
		if (folder.getParentFile() != null) {
			addRow("../", folder.getParentFile());
		}
		// listFiles returns null for a folder that can't be listed; the list then holds only the
		// "../" row, if there is one.
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				// Example: a folder "Zeta" and a file "abc.txt" list as "Zeta/" then "abc.txt",
				// because folders come first. Within one kind, case is ignored, so "leis" and
				// "Anexo" list as "Anexo", "leis".
				if (a.isDirectory() != b.isDirectory()) {
					return a.isDirectory() ? -1 : 1;
				}
				return a.getName().compareToIgnoreCase(b.getName());
			}
		});
		for (File file : files) {
			addRow(file.isDirectory() ? file.getName() + "/" : file.getName(), file);
		}
	}

	private void addRow(String label, File file) {
		TextView row = new TextView(this);
		row.setText(label);
		row.setTag(file);
		row.setTextSize(18);
		row.setPadding(16, 20, 16, 20);
		row.setOnClickListener(new FileDialogClickListener(this));
		fileList.addView(row);
	}

	/** A tap on a row: a folder opens, or says it can't be read; a file becomes the selected one. */
	void handleViewClick(View v) {
		// Every row's tag is the File set in addRow, so the cast holds.
		File file = (File) v.getTag();
		if (file.isDirectory()) {
			if (file.canRead()) {
				showFolder(file);
			} else {
				new AlertDialog.Builder(this).setTitle("A pasta [" + file.getName() + "] não pode ser lida.")
						.setPositiveButton("OK", new UnreadableFolderOkListener(this)).show();
			}
			return;
		}
		selectedFile = file;
		fileNameInput.setText(file.getName());
		// Every row, the "../" row included, loses its highlight before the tapped one gets it, so
		// at most one row is ever marked.
		for (int i = 0; i < fileList.getChildCount(); i++) {
			fileList.getChildAt(i).setBackgroundColor(Color.TRANSPARENT);
		}
		v.setBackgroundColor(Color.rgb(255, 224, 130));
	}
}
