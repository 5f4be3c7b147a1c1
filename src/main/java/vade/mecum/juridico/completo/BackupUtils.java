/*
 * Backup and import of the user's data, used by both screens. A backup runs createBackup and then
 * showBackupResult. An import runs askImport, then pickBackupFile, and the picker's answer has to
 * be passed to importChosenBackup from the calling activity's onActivityResult for
 * PICK_BACKUP_REQUEST. A restore checks that the zip holds the settings file before extracting
 * anything, then loads every value into the running PreferenciasEbook preferences instead of
 * swapping their file.
 */
package vade.mecum.juridico.completo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Xml;
import android.widget.Toast;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipFile;

/**
 * The backup of what the user has made, shared by the index and the reader: the stored law files
 * a<nnn>.txt of the law folder and the settings file of PreferenciasEbook (notes, marks, favourites,
 * folders, user laws), zipped into the law folder; and the import, which puts them back there.
 */
final class BackupUtils {

	/**
	 * This is both the settings file's name under shared_prefs and the zip entry that marks a
	 * backup; restoreBackup looks for it at the zip's root.
	 */
	static final String SETTINGS_FILE = "PreferenciasEbook.xml";
	static final String ZIP_NAME = "backup_leis_anotacoes_marcacoes.zip";
	/** The request code of the file picker (FileDialog) that chooses the backup to import. */
	static final int PICK_BACKUP_REQUEST = 7010;

	/**
	 * Writes the backup zip into the law folder and returns its path; null without a memory card
	 * or when the zip can't be written.
	 */
	static String createBackup(Activity activity) {
		String directory = FileUtilsVadeMecum.getLawDirectory(activity);
		// An empty path from getLawDirectory is the no-memory-card case, and nothing is listed.
		if (directory.length() == 0) {
			return null;
		}
		List<String> files = new ArrayList<String>();
		// listFiles returns null for a missing or unreadable folder, and the loop guard then adds
		// no law files.
		File[] stored = new File(directory).listFiles();
		for (int i = 0; stored != null && i < stored.length; i++) {
			// Only names made of "a", exactly three digits and ".txt" match: a012.txt is kept,
			// while a12.txt and a0123.txt are not.
			if (stored[i].getName().matches("a\\d{3}\\.txt")) {
				files.add(stored[i].getPath());
			}
		}
		// Every change is committed, so the settings' own file holds them all.
		files.add(new File(activity.getApplicationInfo().dataDir, "shared_prefs/" + SETTINGS_FILE).getPath());
		// Paths are joined by plain concatenation here and in restoreBackup, so the folder path
		// has to end with a separator.
		String zip = directory + ZIP_NAME;
		try {
			// Any IOException while zipping gives null, which showBackupResult turns into its
			// failure message.
			new ZipArchiver(files.toArray(new String[0]), zip).createZip();
		} catch (IOException e) {
			return null;
		}
		return zip;
	}

	/** Says where the backup went and offers to e-mail it through sendListener. */
	static void showBackupResult(Activity activity, String zip, DialogInterface.OnClickListener sendListener) {
		// null covers both a missing folder and a failed write, so a single message names both
		// causes.
		if (zip == null) {
			new AlertDialog.Builder(activity).setTitle("Gerar Backup")
					.setMessage("Não foi possível gerar o backup: não há um cartão de memória disponível para gravá-lo, ou a gravação falhou.")
					.setPositiveButton("OK", null).show();
			return;
		}
		new AlertDialog.Builder(activity).setTitle("Backup gerado")
				.setMessage("O backup das suas leis, anotações, marcações e pastas foi gravado em:\n\n" + zip
						+ "\n\nEnvie-o para o seu email para guardá-lo fora do aparelho.")
				.setPositiveButton("Enviar por Email", sendListener)
				.setNegativeButton("Fechar", null).show();
	}

	/** Import, in the index and the reader: the backup replaces what there is, so the user agrees first. */
	static void askImport(Activity activity, DialogInterface.OnClickListener chooseListener) {
		new AlertDialog.Builder(activity).setTitle("Importar Backup")
				.setMessage("As leis, anotações, marcações, favoritas e pastas do backup substituirão as atuais. Deseja escolher o arquivo zip do backup?")
				.setPositiveButton("Escolher o Backup", chooseListener)
				.setNegativeButton("Cancelar", null).show();
	}

	/** Opens the file picker in the law folder, where backups are written. */
	static void pickBackupFile(Activity activity) {
		String directory = FileUtilsVadeMecum.getLawDirectory(activity);
		Intent intent = new Intent(activity, FileDialog.class);
		// Without a law folder, the picker starts at the root of external storage instead.
		intent.putExtra("START_PATH", directory.length() > 0 ? directory : Environment.getExternalStorageDirectory().getPath());
		activity.startActivityForResult(intent, PICK_BACKUP_REQUEST);
	}

	/**
	 * The picker's answer: true once the chosen backup is restored; with no file chosen, or a file
	 * without the backup's settings, the user is told so and the settings stay as they were.
	 */
	static boolean importChosenBackup(Activity activity, int resultCode, Intent data) {
		// A cancelled picker, a missing Intent, or an Intent without RESULT_PATH all give a null
		// path and the "no file chosen" toast.
		String path = resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra("RESULT_PATH") : null;
		if (path == null) {
			Toast.makeText(activity, "Nenhum arquivo foi escolhido. O backup não foi importado.", Toast.LENGTH_LONG).show();
			return false;
		}
		// Every false from restoreBackup shows this same toast, whether the zip lacks the settings
		// or could not be read or extracted.
		if (!restoreBackup(activity, path)) {
			Toast.makeText(activity, "O arquivo escolhido não é um backup da app. O backup não foi importado.", Toast.LENGTH_LONG).show();
			return false;
		}
		Toast.makeText(activity, "Backup importado com sucesso.", Toast.LENGTH_LONG).show();
		return true;
	}

	/**
	 * Unzips the backup into the law folder, once it is seen to hold the backup's settings (any
	 * other zip is refused before a file is written), and loads them through the SharedPreferences
	 * the running screens hold: they keep the values in memory, so a file put in place of theirs
	 * would not be seen, and would be written over at the next commit.
	 */
	private static boolean restoreBackup(Activity activity, String zip) {
		String directory = FileUtilsVadeMecum.getLawDirectory(activity);
		if (directory.length() == 0) {
			return false;
		}
		try {
			// The zip is opened only to look for the settings entry and is closed before
			// extraction; a zip without it, or one that cannot be opened, returns false before
			// anything is written.
			ZipFile file = new ZipFile(zip);
			boolean backup = file.getEntry(SETTINGS_FILE) != null;
			file.close();
			if (!backup) {
				return false;
			}
		} catch (IOException e) {
			return false;
		}
		// A settings file left in the law folder is deleted first, so the isFile check below can
		// only find the one just extracted.
		File settings = new File(directory + SETTINGS_FILE);
		settings.delete();
		try {
			ZipExtractor.unzip(zip, directory);
		} catch (IOException e) {
			return false;
		}
		// Without the extracted settings file nothing is loaded, and the stored settings stay as
		// they were.
		if (!settings.isFile()) {
			return false;
		}
		// An editor's clear only takes effect at commit, so a parse failure below returns before
		// commit and the current settings survive.
		SharedPreferences.Editor editor = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE).edit().clear();
		try {
			readSettings(settings, editor);
		} catch (XmlPullParserException e) {
			return false;
		} catch (IOException e) {
			return false;
		} finally {
			// The extracted copy is deleted whether parsing succeeded or failed.
			settings.delete();
		}
		// commit applies the clear first and then every parsed value, in one write that the
		// running screens' SharedPreferences see at once.
		editor.commit();
		return true;
	}

	/** Puts each value of a SharedPreferences file (<map> of string, int, long, float, boolean, set) into editor. */
	private static void readSettings(File file, SharedPreferences.Editor editor) throws XmlPullParserException, IOException {
		InputStream in = new FileInputStream(file);
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// Only start tags at depth 2, the children of <map>, hold values; the root, and
				// the <string> items inside a <set> at depth 3, are skipped here. Any other tag
				// name is ignored below.
				if (event != XmlPullParser.START_TAG || parser.getDepth() != 2) {
					continue;
				}
				String tag = parser.getName();
				String name = parser.getAttributeValue(null, "name");
				// value is null for string and set tags, which carry their content as text
				// instead.
				String value = parser.getAttributeValue(null, "value");
				if (tag.equals("string")) {
					// nextText reads up to and including the closing tag, so the loop then goes on
					// to the next sibling.
					editor.putString(name, parser.nextText());
				} else if (tag.equals("int")) {
					editor.putInt(name, Integer.parseInt(value));
				} else if (tag.equals("long")) {
					editor.putLong(name, Long.parseLong(value));
				} else if (tag.equals("float")) {
					editor.putFloat(name, Float.parseFloat(value));
				} else if (tag.equals("boolean")) {
					editor.putBoolean(name, Boolean.parseBoolean(value));
				} else if (tag.equals("set")) {
					Set<String> set = new HashSet<String>();
					// nextTag moves to each <string> child and returns END_TAG at </set>, which
					// ends the loop; <set name="f"><string>A</string><string>B</string></set>
					// gives {A, B}, and duplicates collapse.
					while (parser.nextTag() == XmlPullParser.START_TAG) {
						set.add(parser.nextText());
					}
					editor.putStringSet(name, set);
				}
			}
		} finally {
			in.close();
		}
	}
}
