package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.ProgressDialog;

import java.io.File;

/**
 * The reader: one law at a time in a WebView, with its marks, notes, search, tabs and read-aloud.
 */
public class maincontent extends Activity {

	ProgressDialog updateDialog;
	boolean updatingLaw;

	/** Saves a file in internal storage, for devices without writable external storage. */
	void writeFile(String fileName, byte[] data) {
		FileUtilsVadeMecum.writeBytesToFile(new File(getFilesDir(), fileName).getPath(), data);
	}
}
