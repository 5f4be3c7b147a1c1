/*
 * Checks the full backup cycle under Robolectric: a zip of the law folder plus the
 * PreferenciasEbook settings is built and offered as an e-mail through a chooser. An import picks
 * a file in FileDialog, and answer hands the picker's result back by hand to the activity that
 * asked for it. Helpers press views and dialog buttons and idle the main looper after each, since
 * dialogs and results are posted there. The tests work from the index and from the reader and
 * cover a restore on an emptied app, a blocked write, missing or wrong files, entries that leave
 * the folder and every preference type.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/** Backup to a zip e-mailed from the index and the reader, and its import through the file picker. */
@RunWith(RobolectricTestRunner.class)
public class BackupTest {

	/**
	 * Law 501's saved page: one paragraph with id p1lei501, which NOTE's key and the mark
	 * preference both refer to.
	 */
	private static final String LAW = "<p onclick=\"k(this)\" id=\"p1lei501\">Art. 1º Lei guardada no backup.</p>";
	/**
	 * Stored under anotacao1p1lei501; this exact text must come back after an import.
	 */
	private static final String NOTE = "<div id=\"anotacao1p1lei501\">Nota guardada</div>";

	/**
	 * The settings file that the backup zip carries as PreferenciasEbook.xml, read and written
	 * directly by the tests.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	private static mainindex startIndex() {
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		// Idling after setup lets the index show what it posts on start, such as the backup
		// reminder the first test presses.
		ShadowLooper.idleMainLooper();
		return index;
	}

	private static void press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void pressDialogButton(int which) {
		press(ShadowAlertDialog.getLatestAlertDialog().getButton(which));
	}

	/** The e-mail inside the chooser the activity started. */
	private static Intent sentMail(Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The mail travels as the chooser's EXTRA_INTENT, so its action and type are read from
		// there.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		// Only the shape of the date is checked, two digits, two digits and four, not which day it
		// is.
		assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).matches(
				activity.getString(R.string.app_name) + " - Backup completo gerado em \\d\\d/\\d\\d/\\d{4}"));
		return mail;
	}

	/** The file picker the activity started, run as Android would run it. */
	private static FileDialog picker(Activity activity) {
		// The picker is started for a result; building FileDialog from that same intent lets
		// answer send its result back.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(FileDialog.class.getName(), pick.getComponent().getClassName());
		return Robolectric.buildActivity(FileDialog.class, pick).setup().get();
	}

	private static void tapRow(FileDialog picker, String label) {
		LinearLayout rows = (LinearLayout) picker.findViewById(R.id.fileDialogList);
		for (int i = 0; i < rows.getChildCount(); i++) {
			if (((TextView) rows.getChildAt(i)).getText().toString().equals(label)) {
				press(rows.getChildAt(i));
				return;
			}
		}
		// The failure message names the folder the picker shows, to tell a wrong directory from a
		// missing file.
		throw new AssertionError("no row " + label + " in " + picker.currentPath);
	}

	/** Hands the picker's result back to the activity that asked for it. */
	private static void answer(Activity activity, FileDialog picker) {
		Intent pick = picker.getIntent();
		// receiveResult gives onActivityResult the picker's result code and data, matched by the
		// request intent, as Android does once the picker finishes.
		shadowOf(activity).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	private static FileDialog pickFromIndex(mainindex index) {
		// The menu item and a positive press lead to the picker.
		IndexMenuTest.menu(index, R.id.RecursosAdicionaisImportarBackupButton);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		return picker(index);
	}

	@Test
	public void backupOfALawWithANoteComesBackThroughThePickerOnAClearedApp() throws Exception {
		// Law 501 gets a name, a note and a mark; a last-reminder time of 1 lies far in the past,
		// so the index shows the backup reminder on start, which the next steps press.
		prefs.edit().putInt("ultimoCapUsuario", 501).putString("nomeLeiCapUsuario501", "Lei do Backup")
				.putString("anotacao1p1lei501", NOTE).putInt("p1lei501", maincontent.thirdMarkCode)
				.putLong("dataUltimoLembreteBackup", 1).commit();
		mainindex index = startIndex();
		String dir = FileUtilsVadeMecum.getLawDirectory(index);
		// The law file is written into the directory the zip is built from.
		FileUtilsVadeMecum.writeBytesToFile(dir + "a501.txt", LAW.getBytes(StandardCharsets.UTF_8));

		// The backup reminder's "Fazer backup agora", the backup dialog, then "Enviar por Email".
		press(ShadowDialog.getLatestDialog().findViewById(R.id.avisoAcaoButton));
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		Intent mail = sentMail(index);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).endsWith("contato@desenvolvedor.example"));
		String zip = dir + BackupUtils.ZIP_NAME;
		assertEquals(Uri.parse("file://" + zip), mail.getParcelableExtra(Intent.EXTRA_STREAM));
		ZipFile entries = new ZipFile(zip);
		// It must hold both the law file and the settings as PreferenciasEbook.xml.
		assertTrue(entries.getEntry("a501.txt") != null && entries.getEntry("PreferenciasEbook.xml") != null);
		entries.close();

		// A cleared app imports it: "Importar Backup", the picker goes up and back into the law
		// folder, a tap chooses the zip and "Selecionar" returns it.
		prefs.edit().clear().commit();
		assertTrue(new File(dir + "a501.txt").delete());
		index = startIndex();
		FileDialog picker = pickFromIndex(index);
		// The picker opens in the law directory; going up with ../ and back in checks its
		// navigation both ways.
		assertEquals(new File(dir).getPath(), picker.currentPath);
		tapRow(picker, "../");
		tapRow(picker, new File(dir).getName() + "/");
		tapRow(picker, BackupUtils.ZIP_NAME);
		press(picker.findViewById(R.id.fileDialogSelectButton));
		// Selecting a file finishes the picker, and answer then hands its result over.
		assertTrue(picker.isFinishing());
		answer(index, picker);

		assertEquals("Backup importado com sucesso.", ShadowToast.getTextOfLatestToast());
		// A successful import finishes the index and starts it again, so a fresh index is built to
		// see the restored list.
		assertTrue(index.isFinishing());
		assertEquals(mainindex.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		index = startIndex();
		ListView list = (ListView) index.findViewById(R.id.lawList);
		int position = list.getAdapter().getCount() - 1;
		assertEquals("Lei do Backup", index.getLawName(position));
		// Clicking the last row opens the reader on that law, whose first WebView gets the page
		// through loadDataWithBaseURL.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		maincontent reader = Robolectric.buildActivity(maincontent.class, shadowOf(index).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		String page = shadowOf(reader.webViews[0]).getLastLoadDataWithBaseURL().data;
		assertTrue(page.contains("Art. 1º Lei guardada no backup.") && page.contains("Nota guardada"));
		// The restored p1lei501 mark comes back as a script that sets that paragraph's background
		// to the color asserted here.
		assertTrue(page.contains("document.getElementById('p1lei501').style.backgroundColor='rgb(255, 99, 71)'"));
	}

	@Test
	public void readerMenuBacksUpAndATypedNameImportsItIntoTheOpenLaw() {
		// Only the note is set, and the reader opens law 501 through the "date" extra.
		prefs.edit().putString("anotacao1p1lei501", NOTE).commit();
		Intent open = new Intent(RuntimeEnvironment.getApplication(), maincontent.class).putExtra("date", "501");
		maincontent reader = Robolectric.buildActivity(maincontent.class, open).setup().get();
		ShadowLooper.idleMainLooper();

		// A backup that can't be written is not shown as made.
		File blocked = new File(FileUtilsVadeMecum.getLawDirectory(reader) + BackupUtils.ZIP_NAME);
		// A directory with the zip's name keeps the zip from being written, so the export shows an
		// error dialog instead of a mail.
		assertTrue(blocked.mkdir());
		ReaderMenuTest.pressMenu(reader, R.id.export_feed);
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Não foi possível gerar o backup"));
		// Removing it lets the next export succeed.
		assertTrue(blocked.delete());

		// "Fazer backup agora" makes it as "Gerar Backup" does.
		ReaderMenuTest.pressMenu(reader, R.id.backup_now);
		assertFalse(reader.additionalResourcesDialog.isShowing());
		ReaderMenuTest.pressMenu(reader, R.id.export_feed);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		// The reader's mail text has its own ending, checked apart from the index's.
		assertTrue(sentMail(reader).getStringExtra(Intent.EXTRA_TEXT).endsWith("suporte@app.example"));

		// The note is changed after the backup, so the import must bring back NOTE.
		prefs.edit().putString("anotacao1p1lei501", "Nota mudada depois").commit();
		ReaderMenuTest.pressMenu(reader, R.id.import_feed);
		pressDialogButton(DialogInterface.BUTTON_POSITIVE);
		FileDialog picker = picker(reader);
		// Typing the zip's name and confirming chooses the file without tapping a row.
		picker.fileNameInput.setText(BackupUtils.ZIP_NAME);
		press(picker.findViewById(R.id.fileDialogConfirmButton));
		answer(reader, picker);

		assertEquals(NOTE, prefs.getString("anotacao1p1lei501", ""));
		// The import finishes the reader and reopens it on the same law, 501.
		assertTrue(reader.isFinishing());
		assertEquals("501", shadowOf(reader).getNextStartedActivity().getStringExtra("date"));
	}

	@Test
	public void importSkipsEntriesOutsideTheFolderAndChangesNothingWithoutABackup() throws Exception {
		prefs.edit().putString("nomeLeiCapUsuario501", "Lei atual").commit();
		mainindex index = startIndex();
		String dir = FileUtilsVadeMecum.getLawDirectory(index);

		// No file chosen: the picker's buttons wait for one, and Back answers without a file.
		FileDialog picker = pickFromIndex(index);
		press(picker.findViewById(R.id.fileDialogSelectButton));
		press(picker.findViewById(R.id.fileDialogConfirmButton));
		// With nothing chosen, neither button finishes the picker.
		assertFalse(picker.isFinishing());
		picker.onBackPressed();
		answer(index, picker);
		assertEquals("Nenhum arquivo foi escolhido. O backup não foi importado.", ShadowToast.getTextOfLatestToast());

		// A file that holds no backup.
		FileUtilsVadeMecum.writeBytesToFile(dir + "a001.txt", LAW.getBytes(StandardCharsets.UTF_8));
		// A plain text file is no zip: the import refuses it and leaves the name and the index as
		// they were.
		picker = pickFromIndex(index);
		tapRow(picker, "a001.txt");
		press(picker.findViewById(R.id.fileDialogSelectButton));
		answer(index, picker);
		assertEquals("O arquivo escolhido não é um backup da app. O backup não foi importado.", ShadowToast.getTextOfLatestToast());
		assertEquals("Lei atual", prefs.getString("nomeLeiCapUsuario501", ""));
		assertFalse(index.isFinishing());

		// A zip without the settings is refused before any of its files is written.
		File other = new File(dir + "fotos.zip");
		// Both entries are written, but there is no PreferenciasEbook.xml.
		ZipOutputStream photos = new ZipOutputStream(new FileOutputStream(other));
		photos.putNextEntry(new ZipEntry("a001.txt"));
		photos.putNextEntry(new ZipEntry("foto1.txt"));
		photos.close();
		picker = pickFromIndex(index);
		tapRow(picker, "fotos.zip");
		press(picker.findViewById(R.id.fileDialogSelectButton));
		answer(index, picker);
		assertEquals("O arquivo escolhido não é um backup da app. O backup não foi importado.", ShadowToast.getTextOfLatestToast());
		// a001.txt still holds LAW and foto1.txt never appears, so nothing was extracted.
		assertEquals(LAW, new String(Files.readAllBytes(new File(dir + "a001.txt").toPath()), StandardCharsets.UTF_8));
		assertFalse(new File(dir + "foto1.txt").exists());

		// A zip whose entry would land outside the law folder: that entry is skipped, a folder
		// entry (as zip tools write them) is made a folder, the settings come back with their types.
		File zip = new File(dir + "outro.zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
		// ../fora.txt resolves to the law directory's parent, so it must be skipped.
		out.putNextEntry(new ZipEntry("../fora.txt"));
		out.write("fora".getBytes(StandardCharsets.UTF_8));
		// A name ending in / is a directory entry.
		out.putNextEntry(new ZipEntry("notas/"));
		out.putNextEntry(new ZipEntry("notas/lidas.txt"));
		out.putNextEntry(new ZipEntry("PreferenciasEbook.xml"));
		// Settings in the SharedPreferences XML form, with escaped entities and each value type:
		// string, int, a long beyond the int range, float, boolean and a string set.
		out.write(("<?xml version='1.0' encoding='utf-8' standalone='yes' ?><map>"
				+ "<string name=\"nomeLeiCapUsuario501\">Lei &amp; &quot;backup&quot;</string><int name=\"ultimoCapUsuario\" value=\"501\" />"
				+ "<long name=\"dataUltimoLembreteBackup\" value=\"12345678901\" /><float name=\"multiplicadorTamanhoAtual1\" value=\"1.5\" />"
				+ "<boolean name=\"favorito501\" value=\"true\" /><set name=\"s\"><string>a</string><string>b</string></set></map>")
				.getBytes(StandardCharsets.UTF_8));
		out.close();
		picker = pickFromIndex(index);
		tapRow(picker, "outro.zip");
		press(picker.findViewById(R.id.fileDialogSelectButton));
		answer(index, picker);
		assertFalse(new File(new File(dir).getParentFile(), "fora.txt").exists());
		assertTrue(new File(dir + "notas/lidas.txt").isFile());
		// The settings entry is loaded into the preferences, not left as a file in the folder.
		assertFalse(new File(dir + "PreferenciasEbook.xml").exists());
		// The entities decode: &amp; comes back as & and &quot; as a double quote.
		assertEquals("Lei & \"backup\"", prefs.getString("nomeLeiCapUsuario501", ""));
		assertEquals(501, prefs.getInt("ultimoCapUsuario", 0));
		assertEquals(12345678901L, prefs.getLong("dataUltimoLembreteBackup", 0));
		assertEquals(1.5f, prefs.getFloat("multiplicadorTamanhoAtual1", 0), 0);
		assertTrue(prefs.getBoolean("favorito501", false));
		assertEquals(new HashSet<String>(Arrays.asList("a", "b")), prefs.getStringSet("s", null));
		// As after the full restore, the index finishes so that it can be started again.
		assertTrue(index.isFinishing());
	}
}
