/*
 * Exercises the index activity's list behaviour under Robolectric: filters, title and text search,
 * sorting, favourites, law options, folders, data reset and periodic reminders. Tests seed the
 * PreferenciasEbook preferences and law files before starting an index. They act through views,
 * dialogs and list listeners, then check preferences, toasts and the row names read through
 * getLawName. Many actions finish the index and start a replacement, and the changed list is
 * checked in that new activity. Every action is followed by idling the main looper so dialogs and
 * posted work are done before assertions.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

	/**
	 * This is the same file the activity uses, so values written here are what it reads when it
	 * starts.
	 */
	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	private static mainindex start() {
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		ShadowLooper.idleMainLooper();
		return index;
	}

	/** The index that the last action started in place of this one. */
	private static mainindex restarted(mainindex index) {
		// The helper checks that the old index is finishing and that its next intent targets
		// mainindex. It then starts a new index with a plain intent, which reads its state from
		// preferences.
		assertTrue(index.isFinishing());
		assertEquals(mainindex.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
		return start();
	}

	/**
	 * The count comes from the adapter, so it reflects the current filter, search or folder. Names
	 * come from getLawName, so renamed titles are what gets compared.
	 */
	private static List<String> names(mainindex index) {
		ListView list = (ListView) index.findViewById(R.id.lawList);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(index.getLawName(i));
		}
		return names;
	}

	private static String title(int law) {
		// Gives the built-in title at that position in the default list, before any rename.
		return (String) new LegalReferenceLists().lawTitles.get(law);
	}

	private static void click(mainindex index, int id) {
		index.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void pressView(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	private static void longPressLaw(mainindex index, int position) {
		ListView list = (ListView) index.findViewById(R.id.lawList);
		// The long-click listener is called directly with a null row view, and the position is
		// passed as the id too.
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		ShadowLooper.idleMainLooper();
	}

	private static ListView folders(mainindex index) {
		return (ListView) index.findViewById(R.id.folderList);
	}

	private static void search(mainindex index, int field, int button, String text) {
		// Opens the search area, types into the given field and presses the given search button.
		click(index, R.id.searchButton);
		((EditText) index.findViewById(field)).setText(text);
		click(index, button);
	}

	@Test
	public void filterButtonsShowOnlyTheirTypeOfLaw() {
		mainindex index = start();
		click(index, R.id.searchButton);
		int[] buttons = { R.id.codigoFilterButton, R.id.estatutoFilterButton, R.id.leiFilterButton,
				R.id.sumulasFilterButton, R.id.enunciadosFilterButton, R.id.orientacoesFilterButton };
		// Each word must appear in every name its filter leaves. The trailing spaces stop a word
		// from matching a longer one.
		String[] words = { "CÓDIGO", "ESTATUTO", "LEI ", "SÚMULAS ", "ENUNCIADOS ", "ORIENTAÇÕES JURISPRUDENCIAIS" };
		for (int i = 0; i < buttons.length; i++) {
			click(index, buttons[i]);
			assertFalse(names(index).isEmpty());
			for (String name : names(index)) {
				assertTrue(name, name.contains(words[i]));
			}
		}
		// "Lei " keeps its space: the CLT ("LEIS") is no law of the "Leis" filter.
		click(index, R.id.leiFilterButton);
		assertFalse(names(index).contains(title(11)));
		assertTrue(names(index).contains(title(9)));
	}

	@Test
	public void titleSearchByButtonOrEnterAndItsClearButtons() {
		mainindex index = start();
		assertEquals(View.GONE, index.findViewById(R.id.searchArea).getVisibility());
		// Title search ignores case: lowercase "penal" finds titles written in capitals.
		search(index, R.id.searchTitleEdit, R.id.searchTitleButton, "penal");
		assertEquals(View.VISIBLE, index.findViewById(R.id.searchArea).getVisibility());
		assertTrue(names(index).contains(title(3)) && names(index).contains(title(12)));
		for (String name : names(index)) {
			assertTrue(name.toLowerCase().contains("penal"));
		}
		// After a search a second clear button appears at the foot of the list.
		assertEquals(View.VISIBLE, index.findViewById(R.id.clearSearchFooterButton).getVisibility());

		// Clearing brings back all 119 laws and hides the footer button again.
		click(index, R.id.clearSearchButton);
		assertEquals(119, names(index).size());
		assertEquals(View.GONE, index.findViewById(R.id.clearSearchFooterButton).getVisibility());

		EditText field = (EditText) index.findViewById(R.id.searchTitleEdit);
		field.setText("tributário");
		// Enter in the title field runs the same search as the button.
		field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		assertEquals(Arrays.asList(title(6)), names(index));
		click(index, R.id.clearSearchFooterButton);
		assertEquals(119, names(index).size());

		search(index, R.id.searchTitleEdit, R.id.searchTitleButton, "penal");
		// Closing the search area hides it and also drops the result.
		click(index, R.id.closeSearchButton);
		assertEquals(View.GONE, index.findViewById(R.id.searchArea).getVisibility());
		assertEquals(119, names(index).size());
	}

	@Test
	public void textSearchFindsLawsByTheirStoredTextMostOccurrencesFirst() throws Exception {
		// With storage mode 2, law text is read from internal files named "a" plus the three-digit
		// law number plus ".txt".
		prefs().edit().putInt("tipoArmazenamento", 2).commit();
		mainindex index = start();
		File files = index.getFilesDir();
		FileUtilsVadeMecum.writeBytesToFile(new File(files, "a003.txt").getPath(),
				"<p onclick=\"k(this)\" id=\"p0lei3\">Art. 121. Matar alguém: homicídio simples.</p>".getBytes("UTF-8"));
		FileUtilsVadeMecum.writeBytesToFile(new File(files, "a004.txt").getPath(),
				"<p id=\"p0lei4\">Do HOMICÍDIO culposo</p><p id=\"p1lei4\">homicídio doloso</p>".getBytes("UTF-8"));
		search(index, R.id.searchTextEdit, R.id.searchTextButton, "homicídio");
		// Law 4 holds the term twice, once in capitals, and law 3 holds it once, so law 4 is
		// listed first. The match ignores case.
		assertEquals(Arrays.asList(title(4), title(3)), names(index));

		// With storage mode 1 the text comes from the law folder on external storage.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs().edit().putInt("tipoArmazenamento", 1).commit();
		FileUtilsVadeMecum.writeBytesToFile(FileUtilsVadeMecum.getLawDirectory(index) + "a007.txt",
				"<p>Crimes de trânsito e homicídio culposo na direção</p>".getBytes("UTF-8"));
		// Only law 7 has a file in that folder, so the same term now finds just that law.
		click(index, R.id.searchTextButton);
		assertEquals(Arrays.asList(title(7)), names(index));
	}

	@Test
	public void blankSearchShowsAllAndASearchThatFindsNothingSaysSo() throws Exception {
		prefs().edit().putInt("tipoArmazenamento", 2).commit();
		mainindex index = start();
		// A query of spaces counts as blank: all laws stay listed and no dialog opens.
		search(index, R.id.searchTitleEdit, R.id.searchTitleButton, "   ");
		assertEquals(119, names(index).size());
		assertNull(dialog());

		// Markup is no text: "lei" is only in the paragraph ids.
		FileUtilsVadeMecum.writeBytesToFile(new File(index.getFilesDir(), "a003.txt").getPath(),
				"<p onclick=\"k(this)\" id=\"p0lei3\">Art. 1º</p><script>function k(lei){}</script>".getBytes("UTF-8"));
		// Nothing matches, so the list is empty and a dialog says so. Confirming the dialog
		// restores the full list.
		search(index, R.id.searchTextEdit, R.id.searchTextButton, "lei");
		assertTrue(names(index).isEmpty());
		assertEquals("Nenhuma lei corresponde à sua busca.", message(dialog()));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(119, names(index).size());
	}

	@Test
	public void aTenCharacterKeyIsRefusedAndStillSearched() {
		mainindex index = start();
		// The ten-character entry is not saved under that preference key. As a title search it
		// matches no law.
		search(index, R.id.searchTitleEdit, R.id.searchTitleButton, "ABCDE12345");
		assertEquals("", prefs().getString("kwmcgsopeuglsbcdkvgfnd4559oiodfcccc", ""));
		assertEquals("Nenhuma lei corresponde à sua busca.", message(dialog()));
		assertTrue(names(index).isEmpty());
	}

	@Test
	public void listSortedAlphabeticallyThenNumerically() {
		mainindex index = start();
		// The positive answer stores "alfabetica" and restarts the index. The rows then follow a
		// pt-BR collator, whose first row differs from the built-in order.
		click(index, R.id.sortButton);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("alfabetica", prefs().getString("ordemLista", ""));
		index = restarted(index);
		List<String> sorted = new ArrayList<String>(names(index));
		Collections.sort(sorted, Collator.getInstance(new Locale("pt", "BR")));
		assertEquals(sorted, names(index));
		assertFalse(names(index).get(0).equals(title(0)));

		click(index, R.id.sortButton);
		// The negative answer goes back to the built-in order, so the first and last rows are
		// title(0) and title(118).
		press(DialogInterface.BUTTON_NEGATIVE);
		index = restarted(index);
		assertEquals(title(0), names(index).get(0));
		assertEquals(title(118), names(index).get(118));
	}

	@Test
	public void favouritesModeShowsTheFavouritesAndGoesBack() {
		mainindex index = start();
		// With no favourites the button only shows a notice, and the list stays whole.
		click(index, R.id.favoritesButton);
		Dialog notice = ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		pressView(notice, R.id.avisoFecharButton);
		assertFalse(notice.isShowing());
		assertEquals(119, names(index).size());

		prefs().edit().putBoolean("favorito3", true).putBoolean("favorito10", true).commit();
		click(index, R.id.favoritesButton);
		// Favourites keep list order, and the button's label switches to going back to all laws.
		assertEquals(Arrays.asList(title(3), title(10)), names(index));
		assertEquals("Todas as Leis", ((Button) index.findViewById(R.id.favoritesButton)).getText().toString());
		click(index, R.id.favoritesButton);
		assertEquals(119, names(index).size());
	}

	@Test
	public void renameAndDescribeALaw() {
		mainindex index = start();
		longPressLaw(index, 3);
		// The open option here leads to an edit form. Its two EditTexts are the title and then the
		// subtitle.
		pressView(ShadowDialog.getLatestDialog(), R.id.OpcoesLeiAbrirButton);
		AlertDialog edit = dialog();
		List<EditText> fields = new ArrayList<EditText>();
		android.view.ViewGroup form = (android.view.ViewGroup) shadowOf(edit).getView();
		for (int i = 0; i < form.getChildCount(); i++) {
			if (form.getChildAt(i) instanceof EditText) {
				fields.add((EditText) form.getChildAt(i));
			}
		}
		assertEquals(title(3), fields.get(0).getText().toString());
		// The spaces around the new name are trimmed when it is saved, as the restarted list
		// shows.
		fields.get(0).setText("  MEU PENAL ");
		fields.get(1).setText("Decreto-Lei 2.848/1940");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("A lei foi alterada com sucesso.", ShadowToast.getTextOfLatestToast());
		index = restarted(index);
		assertEquals("MEU PENAL", names(index).get(3));
		ListView list = (ListView) index.findViewById(R.id.lawList);
		assertEquals("Decreto-Lei 2.848/1940", ((Law) list.getAdapter().getItem(3)).getSubtitle());
	}

	@Test
	public void deleteTheLawLastLongPressed() {
		mainindex index = start();
		longPressLaw(index, 3);
		// The first options dialog is dismissed unused. The delete then acts on row 4, the law
		// long-pressed last.
		ShadowDialog.getLatestDialog().dismiss();
		longPressLaw(index, 4);
		pressView(ShadowDialog.getLatestDialog(), R.id.OpcoesLeiLerButton);
		assertTrue(message(dialog()).contains(title(4)));
		press(DialogInterface.BUTTON_POSITIVE);
		// The deletion is stored as a flag keyed by the three-digit law number. The row disappears
		// once the index restarts.
		assertTrue(prefs().getBoolean("capitulo004excluido", false));
		assertEquals("A lei foi excluída com sucesso.", ShadowToast.getTextOfLatestToast());
		index = restarted(index);
		assertFalse(names(index).contains(title(4)));
		assertTrue(names(index).contains(title(3)));
	}

	private static void createFolder(mainindex index, String name) {
		click(index, R.id.newFolderButton);
		((EditText) shadowOf(dialog()).getView()).setText(name);
		press(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void createAFolder() {
		mainindex index = start();
		// Surrounding spaces are trimmed, and the first folder is stored as pasta0.
		createFolder(index, " Penal ");
		assertEquals("Penal", prefs().getString("pasta0", ""));
		index = restarted(index);
		// The row built by the folder adapter shows the name in its txova view.
		assertEquals(1, folders(index).getAdapter().getCount());
		View row = folders(index).getAdapter().getView(0, null, folders(index));
		assertEquals("Penal", ((TextView) row.findViewById(R.id.txova)).getText().toString());
	}

	@Test
	public void blankAndRepeatedFolderNamesAreRefusedAndAskedAgain() {
		prefs().edit().putString("pasta0", "Penal").commit();
		mainindex index = start();
		// A blank name is refused with a toast, and the "Nova Pasta" dialog is shown again.
		createFolder(index, "   ");
		assertEquals("O nome da pasta deve ser preenchido.", ShadowToast.getTextOfLatestToast());
		assertEquals("Nova Pasta", shadowOf(dialog()).getTitle().toString());
		assertTrue(dialog().isShowing());

		// Names are compared ignoring case and surrounding spaces, so "penal " clashes with
		// "Penal". pasta1 stays unset and the index does not restart.
		createFolder(index, "penal ");
		assertEquals("Já existe uma pasta com este nome. A pasta não pode ser adicionada.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());
		assertEquals("", prefs().getString("pasta1", ""));
		assertFalse(index.isFinishing());
	}

	private static void openFolder(mainindex index, int position) {
		ListView list = folders(index);
		// performItemClick takes a row view, so one is built from the adapter.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void openAFolderAndGoBackToTheList() {
		// Setting lei003pertenceApasta to 0 puts law 3 in folder pasta0, which removes it from the
		// main list.
		prefs().edit().putString("pasta0", "Penal").putInt("lei003pertenceApasta", 0).commit();
		mainindex index = start();
		assertFalse(names(index).contains(title(3)));
		openFolder(index, 0);
		// Opening a folder restarts the index in folder mode, showing the folder's laws and its
		// name, and sets estouMostrandoUmaPasta.
		index = restarted(index);
		assertEquals(Arrays.asList(title(3)), names(index));
		assertEquals("Pasta: Penal", ((TextView) index.findViewById(R.id.folderTitle)).getText().toString());
		assertTrue(prefs().getBoolean("estouMostrandoUmaPasta", false));
		click(index, R.id.folderBackButton);
		index = restarted(index);
		// Back on the main list, every law is shown except the one still in the folder: 119 - 1 =
		// 118.
		assertEquals(118, names(index).size());
		assertFalse(prefs().getBoolean("estouMostrandoUmaPasta", true));
	}

	@Test
	public void anEmptyFolderSaysSoAndLeadsBackToTheList() {
		// The preferences are set as if a folder were being opened. With no law in that folder the
		// list is empty, and the notice's close button restarts the index.
		prefs().edit().putString("pasta0", "Penal").putBoolean("estouAbrindoUmaPasta", true).putInt("estouAbrindoPastaNumero", 0).commit();
		mainindex index = start();
		assertTrue(names(index).isEmpty());
		pressView(ShadowDialog.getLatestDialog(), R.id.avisoFecharButton);
		restarted(index);
	}

	private static void moveOption(mainindex index, int law) {
		longPressLaw(index, law);
		pressView(ShadowDialog.getLatestDialog(), R.id.OpcoesLeiMoverPastaButton);
	}

	@Test
	public void moveALawIntoTheFolderTappedNext() {
		prefs().edit().putString("pasta0", "Penal").putString("pasta1", "Civil").commit();
		mainindex index = start();
		moveOption(index, 3);
		// The positive answer starts the move, and the next folder tapped becomes the target. Here
		// that is pasta1, after which estouMovendoLeiParaPasta is false again.
		press(DialogInterface.BUTTON_POSITIVE);
		openFolder(index, 1);
		assertEquals(1, prefs().getInt("lei003pertenceApasta", -1));
		assertFalse(prefs().getBoolean("estouMovendoLeiParaPasta", true));
		assertEquals("A lei foi movida para a pasta com sucesso.", ShadowToast.getTextOfLatestToast());
		index = restarted(index);
		assertFalse(names(index).contains(title(3)));
	}

	@Test
	public void moveALawWithOneFolderOrNone() {
		mainindex index = start();
		// With no folders, the dialog only explains that a folder must be created first. With a
		// single folder, the dialog names it, and confirming puts the law straight into pasta0 and
		// restarts the index.
		moveOption(index, 3);
		assertTrue(message(dialog()).startsWith("Você ainda não criou nenhuma pasta"));
		press(DialogInterface.BUTTON_POSITIVE);

		prefs().edit().putString("pasta0", "Penal").commit();
		index = start();
		moveOption(index, 3);
		assertTrue(message(dialog()).contains("\"Penal\""));
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, prefs().getInt("lei003pertenceApasta", -1));
		restarted(index);
	}

	@Test
	public void moveALawOutOfItsFolder() {
		prefs().edit().putString("pasta0", "Penal").putInt("lei003pertenceApasta", 0)
				.putBoolean("estouAbrindoUmaPasta", true).putInt("estouAbrindoPastaNumero", 0).commit();
		mainindex index = start();
		// In folder mode the folder's only law is at row 0. Its option reads as moving it back,
		// and confirming stores -1 as its folder.
		longPressLaw(index, 0);
		Dialog options = ShadowDialog.getLatestDialog();
		assertEquals("Mover esta Lei de volta para a Lista de Leis",
				((Button) options.findViewById(R.id.OpcoesLeiMoverPastaButton)).getText().toString());
		pressView(options, R.id.OpcoesLeiMoverPastaButton);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(-1, prefs().getInt("lei003pertenceApasta", 0));
		assertEquals("A lei foi movida com sucesso.", ShadowToast.getTextOfLatestToast());
		index = restarted(index);
		assertTrue(names(index).contains(title(3)));
	}

	private static void folderMenu(mainindex index, int position) {
		ListView list = folders(index);
		list.getOnItemLongClickListener().onItemLongClick(list, null, position, position);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void renameAFolderButNotToAnotherFoldersName() {
		prefs().edit().putString("pasta0", "Penal").putString("pasta1", "Civil").commit();
		mainindex index = start();
		folderMenu(index, 0);
		// The folder menu's positive button opens the rename field. A name equal to another
		// folder's, ignoring case, is refused: the dialog stays open and pasta0 keeps its old
		// name.
		press(DialogInterface.BUTTON_POSITIVE);
		((EditText) shadowOf(dialog()).getView()).setText("CIVIL");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Já existe uma pasta com este nome. A pasta não pode ser renomeada. Por favor verifique.", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog().isShowing());
		assertEquals("Penal", prefs().getString("pasta0", ""));

		((EditText) shadowOf(dialog()).getView()).setText("Criminal");
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("Criminal", prefs().getString("pasta0", ""));
		index = restarted(index);
		// visibleFolderNames holds the names the restarted index lists.
		assertEquals("Criminal", index.visibleFolderNames[0]);
	}

	@Test
	public void deleteAFolderKeepingItsLawsOrWithThem() {
		prefs().edit().putString("pasta0", "Penal").putString("pasta1", "Civil")
				.putInt("lei003pertenceApasta", 0).putInt("lei001pertenceApasta", 1).commit();
		mainindex index = start();
		folderMenu(index, 0);
		// The neutral button leads to deletion. The positive answer there deletes the folder and
		// returns its laws to the list by setting their folder to -1.
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean("pasta0foiExcluida", false));
		assertEquals(-1, prefs().getInt("lei003pertenceApasta", 0));
		index = restarted(index);
		assertEquals(1, folders(index).getAdapter().getCount());
		assertTrue(names(index).contains(title(3)));

		folderMenu(index, 0);
		// A second neutral press deletes the folder together with its laws. Those laws get the
		// same capitulo<nnn>excluido flag as a single deleted law.
		press(DialogInterface.BUTTON_NEUTRAL);
		press(DialogInterface.BUTTON_NEUTRAL);
		assertTrue(message(dialog()).contains("\"Civil\""));
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs().getBoolean("pasta1foiExcluida", false));
		assertTrue(prefs().getBoolean("capitulo001excluido", false));
		index = restarted(index);
		assertEquals(0, folders(index).getAdapter().getCount());
		assertFalse(names(index).contains(title(1)));
		// The deleted folders keep their slots, each marked pasta<n>foiExcluida. A new folder is
		// therefore stored as pasta2 rather than reusing pasta0.
		createFolder(index, "Penal");
		assertEquals("Penal", prefs().getString("pasta2", ""));
	}

	@Test
	public void resetErasesTheDataAndStartsTheAppAgain() throws Exception {
		prefs().edit().putString("pasta0", "Penal").putBoolean("favorito3", true).commit();
		mainindex index = start();
		File law = new File(index.getFilesDir(), "a501.txt");
		FileUtilsVadeMecum.writeBytesToFile(law.getPath(), "<p>lei</p>".getBytes("UTF-8"));
		// Reset empties every preference and deletes the stored law file. The notice that follows
		// has a close button that starts main and finishes the index.
		click(index, R.id.resetDataButton);
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs().getAll().isEmpty());
		assertFalse(law.exists());
		pressView(ShadowDialog.getLatestDialog(), R.id.avisoFecharButton);
		Intent next = shadowOf(index).getNextStartedActivity();
		assertEquals(main.class.getName(), next.getComponent().getClassName());
		assertTrue(index.isFinishing());
	}

	@Test
	public void remindersComeEveryFifteenDaysUntilTurnedOff() {
		mainindex index = start();
		// A first start shows no reminder but records a backup-reminder date.
		assertNull(ShadowDialog.getLatestDialog());
		assertTrue(prefs().getLong("dataUltimoLembreteBackup", 0) > 0);

		// Sixteen days, 16 × 24 × 60 × 60 × 1000 ms, is past the fifteen-day interval.
		long sixteenDaysAgo = System.currentTimeMillis() - 16L * 24 * 60 * 60 * 1000;
		prefs().edit().putLong("dataUltimoLembreteBackup", sixteenDaysAgo)
				.putLong("dataUltimoLembreteAtualizacaoDasLeis", sixteenDaysAgo).commit();
		// Both reminders are due, but the backup reminder is the one shown. Its "don't remind"
		// button turns backup reminders off.
		start();
		Dialog reminder = ShadowDialog.getLatestDialog();
		assertEquals("Lembrete de Backup", shadowOf((AlertDialog) reminder).getTitle().toString());
		pressView(reminder, R.id.avisoNaoLembrarButton);
		assertFalse(reminder.isShowing());
		assertFalse(prefs().getBoolean("devoMostrarLembretesBackup", true));

		// The next start shows the law-update reminder. Closing it moves its date forward, so the
		// following start opens no new dialog and the latest dialog is still this one.
		start();
		reminder = ShadowDialog.getLatestDialog();
		assertEquals("Lembrete de Atualização das Leis", shadowOf((AlertDialog) reminder).getTitle().toString());
		pressView(reminder, R.id.avisoFecharButton);
		assertFalse(reminder.isShowing());
		assertTrue(prefs().getLong("dataUltimoLembreteAtualizacaoDasLeis", 0) > sixteenDaysAgo);
		start();
		assertEquals(reminder, ShadowDialog.getLatestDialog());

		// Once that reminder is made due again, its "don't remind" button turns update reminders
		// off.
		prefs().edit().putLong("dataUltimoLembreteAtualizacaoDasLeis", sixteenDaysAgo).commit();
		start();
		reminder = ShadowDialog.getLatestDialog();
		pressView(reminder, R.id.avisoNaoLembrarButton);
		assertFalse(prefs().getBoolean("devoMostrarLembretesAtualizacaoDasLeis", true));
	}
}
