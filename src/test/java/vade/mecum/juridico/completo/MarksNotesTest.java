/*
 * Tests paragraph and word marks, notes and the filtered views of the reader on law 1. open writes
 * a001.txt under the app's folder on external storage and starts maincontent. The tests then call
 * the JsInterface registered as "android" the way the page's taps would. They check the
 * SharedPreferences keys the calls write, the scripts loaded into webViewMain and the HTML loaded
 * into webViews[0]. Changes that rebuild the law restart the reader, and restarted opens that next
 * activity. The helpers are static and package-visible.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;

/** Paragraph and word marks, notes and the filtered views, on law 1; the tests play the page's taps. */
@RunWith(RobolectricTestRunner.class)
public class MarksNotesTest {

	/**
	 * Five paragraphs with ids p1lei1 to p5lei1 and no p0; one test puts a p0 paragraph in front.
	 */
	static final String LAW = "<p onclick=\"k(this)\" id=\"p1lei1\">Art. 1º Esta lei trata do teste.</p>"
			+ "<p onclick=\"k(this)\" id=\"p2lei1\">Art. 2º O teste tem regras.</p>"
			+ "<p onclick=\"k(this)\" id=\"p3lei1\">Art. 3º As regras valem.</p>"
			+ "<p onclick=\"k(this)\" id=\"p4lei1\">Art. 10. Revogam-se as disposições em contrário.</p>"
			+ "<p onclick=\"k(this)\" id=\"p5lei1\">Art. 1.234. Último artigo.</p>";

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = setUpReader();
	}

	/**
	 * Storage mounted and AsyncTasks inline as in the update tests; it returns the preferences
	 * every mark and note is stored in.
	 */
	static SharedPreferences setUpReader() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		return RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	/** Law 1 with the text given, opened as the index opens it. */
	static maincontent open(String text) {
		Context app = RuntimeEnvironment.getApplication();
		// The folder on external storage named by the app's "directory" string; the file is
		// written before the reader starts so that the reader shows this text.
		String folder = Environment.getExternalStorageDirectory() + "/" + app.getString(R.string.directory) + "/";
		new java.io.File(folder).mkdirs();
		FileUtilsVadeMecum.writeBytesToFile(folder + "a001.txt", text.getBytes(StandardCharsets.UTF_8));
		return open(new Intent(app, maincontent.class).putExtra("title", "").putExtra("desc", "").putExtra("date", "1"));
	}

	static maincontent open(Intent intent) {
		maincontent reader = Robolectric.buildActivity(maincontent.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return reader;
	}

	/** The reader the last one started, as it restarts after a change. */
	static maincontent restarted(maincontent reader) {
		// Asserts that the restart is for law 1 before opening it.
		Intent next = shadowOf(reader).getNextStartedActivity();
		assertEquals("1", next.getStringExtra("date"));
		return open(next);
	}

	/** What the page's scripts call as "android". */
	static maincontent.JsInterface bridge(maincontent reader) {
		// Page scripts call Java through webViewMain's "android" interface, while the law itself
		// is shown in webViews[0].
		return (maincontent.JsInterface) shadowOf(reader.webViewMain).getJavascriptInterface("android");
	}

	static String page(maincontent reader) {
		// The law's HTML, as last given to loadDataWithBaseURL.
		return shadowOf(reader.webViews[0]).getLastLoadDataWithBaseURL().data;
	}

	static String lastScript(maincontent reader) {
		// Scripts the reader runs on the page arrive as loadUrl calls on webViewMain.
		return shadowOf(reader.webViewMain).getLastLoadedUrl();
	}

	static void press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	static void pressDialogButton(int which) {
		dialog().getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Types into the text box of the latest dialog and presses its OK. */
	static void answer(String text) {
		((EditText) shadowOf(dialog()).getView()).setText(text);
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
	}

	private static String note(int slot, int paragraph, String text) {
		// The id doubles as the preference key, for example note(2, 4, "x") gives
		// "anotacao2p4lei1", slot 2 above paragraph 4.
		String id = "anotacao" + slot + "p" + paragraph + "lei1";
		return "<p id=\"" + id + "\" style=\"background-color:#F7BE81;\" onclick=\"editarAnotacao(this)\">" + text + "</p>";
	}

	@Test
	public void paragraphTapsCycleItsColourAndTheSwitchStopsNewMarks() {
		maincontent reader = open(LAW);
		maincontent.JsInterface page = bridge(reader);
		// Each tap reports the paragraph's new colour: yellow, then the second and third colours,
		// and white clears it.
		page.salvaMarcacaoDeTexto("p2lei1", "yellow");
		assertEquals(maincontent.yellowMarkCode, prefs.getInt("p2lei1", 0));
		assertEquals(1, prefs.getInt("nroMarcacoesDestaLei", 0));
		page.salvaMarcacaoDeTexto("p2lei1", maincontent.secondMarkColor);
		assertEquals(maincontent.secondMarkCode, prefs.getInt("p2lei1", 0));
		page.salvaMarcacaoDeTexto("p2lei1", maincontent.thirdMarkColor);
		assertEquals(maincontent.thirdMarkCode, prefs.getInt("p2lei1", 0));
		page.salvaMarcacaoDeTexto("p2lei1", "white");
		// Back to white, the key is stored as 0 and the law's mark count drops from 1 to 0.
		assertEquals(0, prefs.getInt("p2lei1", -1));
		assertEquals(0, prefs.getInt("nroMarcacoesDestaLei", -1));

		page.salvaMarcacaoDeTexto("p3lei1", "yellow");
		// The switch turns off marking, stored as marcacoesEstaoHabilitadas false.
		ReaderMenuTest.pressMenu(reader, R.id.desabilitarmarcacoeshabilitarmarcacoes);
		assertFalse(prefs.getBoolean("marcacoesEstaoHabilitadas", true));
		// The tap's colour change is undone on the page and nothing is saved.
		page.salvaMarcacaoDeTexto("p3lei1", maincontent.secondMarkColor);
		assertTrue(lastScript(reader).contains("document.getElementById('p3lei1')"));
		assertEquals(maincontent.yellowMarkCode, prefs.getInt("p3lei1", 0));
		assertTrue(page(open(LAW)).contains("document.getElementById('p3lei1').style.backgroundColor='yellow'"));
	}

	@Test
	public void theFirstParagraphKeepsItsMarkWordMarksAndNotes() {
		String law = "<p onclick=\"k(this)\" id=\"p0lei1\">Ementa da lei.</p>" + LAW;
		// The prgf keys flag paragraphs p0 and p1 as split into words, wp0lei10l1 is a word mark
		// in p0, and slot 1 holds a note on each of these paragraphs.
		prefs.edit().putBoolean("prgfp0lei1", true).putBoolean("prgfp1lei1", true).putInt("wp0lei10l1", maincontent.thirdMarkCode)
				.putString("anotacao1p0lei1", note(1, 0, "Nota da ementa")).putString("anotacao1p1lei1", note(1, 1, "Nota do primeiro")).commit();
		// The mark is made in one reader and read back by a second one, so the check covers what
		// was stored.
		bridge(open(law)).salvaMarcacaoDeTexto("p0lei1", "yellow");
		maincontent reader = open(law);
		String page = page(reader);
		assertTrue(page.contains("document.getElementById('p0lei1').style.backgroundColor='yellow'"));
		// The word marks come once the page has loaded, in the script it is handed then.
		WebView loaded = new WebView(reader);
		shadowOf(reader.webViews[0]).getWebViewClient().onPageFinished(loaded, "file:///android_asset/");
		String words = shadowOf(loaded).getLastLoadedUrl();
		assertTrue(words.contains("document.getElementById('wp0lei10l1').style.backgroundColor='" + maincontent.thirdMarkColor + "'"));
		// Each split paragraph gives a tap handler to its own words only, so a tap cycles once.
		assertTrue(words.contains("$(\"p#p0lei1 span\").click(") && words.contains("$(\"p#p1lei1 span\").click("));
		assertFalse(words.contains("$(\"span\").click("));
		int first = page.indexOf("Nota da ementa");
		int second = page.indexOf("Nota do primeiro");
		// Each note is placed just before its paragraph, so p0's note comes before the first id.
		assertTrue(first > 0 && first < page.indexOf("id=\"p0lei1\""));
		assertTrue(second > page.indexOf("id=\"p0lei1\"") && second < page.indexOf("id=\"p1lei1\""));
	}

	@Test
	public void wordModeSplitsAParagraphAndMarksWordsWithinTheFreeLimit() {
		maincontent reader = open(LAW);
		// The button switches to word mode, saves that, and rebuilds the page with the word colour
		// cycle.
		press(reader.findViewById(R.id.markingTypeButton));
		assertTrue(message(dialog()).startsWith("Tipo de Marcação Selecionado: Palavra"));
		assertTrue(prefs.getBoolean("estouMarcandoPalavraPorPalavra", false));
		// The page is built again with the word colour cycle.
		assertTrue(page(reader).contains("android.salvaMarcacaoDePalavra(element.id, element.style.backgroundColor)"));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);

		maincontent.JsInterface page = bridge(reader);
		// In word mode a paragraph tap flags it as split and runs a script that gives its words
		// spans and reports their count.
		page.salvaMarcacaoDeTexto("p2lei1", "");
		assertTrue(prefs.getBoolean("prgfp2lei1", false));
		assertTrue(lastScript(reader).contains("android.salvarQuantidadeDePalavrasDoMaiorP(indice)"));
		assertTrue(lastScript(reader).contains("$(\"p#p2lei1 span\").click("));
		// Only the largest count is kept: 5 and then 3 leave 5.
		page.salvarQuantidadeDePalavrasDoMaiorP(5);
		page.salvarQuantidadeDePalavrasDoMaiorP(3);
		assertEquals(5, prefs.getInt("numeroDePalavrasMaiorP", 0));
		page.salvaMarcacaoDePalavra("wp2lei13l1", "yellow");
		assertEquals(maincontent.yellowMarkCode, prefs.getInt("wp2lei13l1", 0));
		assertEquals(1, prefs.getInt("numeroPalavrasMarcadas", 0));

		// Past the free limit the word is still marked, then the PRO offer shows.
		prefs.edit().putInt("numeroPalavrasMarcadas", maincontent.freeWordLimit).commit();
		page.salvaMarcacaoDePalavra("wp2lei14l1", "yellow");
		assertEquals(maincontent.yellowMarkCode, prefs.getInt("wp2lei14l1", 0));
		assertTrue(message(dialog()).startsWith("Você atingiu o limite de " + maincontent.freeWordLimit + " palavras marcadas."));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Versão PRO", shadowOf(dialog()).getTitle().toString());

		// Leaving word mode is free; coming back is not, past the limit.
		press(reader.findViewById(R.id.markingTypeButton));
		assertFalse(prefs.getBoolean("estouMarcandoPalavraPorPalavra", true));
		press(reader.findViewById(R.id.markingTypeButton));
		assertTrue(message(dialog()).startsWith("Você atingiu o limite"));
		assertFalse(prefs.getBoolean("estouMarcandoPalavraPorPalavra", true));
	}

	@Test
	public void aNoteGoesAboveTheTappedParagraphUntilTheFreeLimit() {
		maincontent reader = open(LAW);
		// Cancel leaves the next tap a plain mark.
		press(reader.findViewById(R.id.annotationButton));
		// Cancelling the note prompt clears addingNote, so the next tap marks as usual.
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(reader.addingNote);

		press(reader.findViewById(R.id.annotationButton));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		bridge(reader).salvaMarcacaoDeTexto("p3lei1", "yellow");
		// With a note pending, the tap stores no mark and opens the note dialog.
		assertEquals(0, prefs.getInt("p3lei1", 0));
		assertEquals("Incluir Anotação", shadowOf(dialog()).getTitle().toString());
		answer("Primeira linha\nsegunda");
		// Line breaks are stored as <br>; the first note on p3 takes slot 1, and varSec counts the
		// notes, here 1.
		assertEquals(note(1, 3, "Primeira linha<br>segunda"), prefs.getString("anotacao1p3lei1", ""));
		assertEquals(1, prefs.getInt("varSec", 0));
		String page = page(restarted(reader));
		int note = page.indexOf("Primeira linha<br>segunda");
		// After the restart the note lies between p2 and p3, that is, above the tapped paragraph.
		assertTrue(note > page.indexOf("id=\"p2lei1\"") && note < page.indexOf("id=\"p3lei1\""));

		// With varSec at 10 the button shows the PRO offer, and no note is started.
		prefs.edit().putInt("varSec", 10).commit();
		reader = open(LAW);
		press(reader.findViewById(R.id.annotationButton));
		assertTrue(message(dialog()).startsWith("Para inserir mais anotações, adquira a versão PRO."));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Versão PRO", shadowOf(dialog()).getTitle().toString());
		assertFalse(reader.addingNote);
	}

	@Test
	public void aNoteInWordModeLeavesWordModeForTheTapAndComesBack() {
		prefs.edit().putBoolean("estouMarcandoPalavraPorPalavra", true).commit();
		maincontent reader = open(LAW);
		press(reader.findViewById(R.id.annotationButton));
		// Confirming a note leaves word mode for the tap, so the tap selects the whole paragraph.
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs.getBoolean("estouMarcandoPalavraPorPalavra", true));
		bridge(reader).salvaMarcacaoDeTexto("p2lei1", "");
		// The tap does not split p2, and word mode is on again afterwards.
		assertFalse(prefs.getBoolean("prgfp2lei1", false));
		assertTrue(prefs.getBoolean("estouMarcandoPalavraPorPalavra", false));
		answer("Nota");
		assertEquals(note(1, 2, "Nota"), prefs.getString("anotacao1p2lei1", ""));
	}

	@Test
	public void sharedLawTakesNoMarksOrNotes() {
		// A stored user URL for law 1 makes the reader treat it as a shared law.
		prefs.edit().putString("urlLeiUsuario1", "ERA UMA LEI COMPARTILHADA").commit();
		maincontent reader = open(LAW);
		// The page's hooks become no-ops, each its own statement.
		assertTrue(page(reader).endsWith("<script type=\"text/javascript\">k = function(element){}; z = function(element){}; editarAnotacao = function(element){};</script></html>"));
		press(reader.findViewById(R.id.annotationButton));
		assertTrue(message(dialog()).contains("compartilhada por outro usuário(a)"));
		press(reader.findViewById(R.id.markingTypeButton));
		assertTrue(message(dialog()).contains("compartilhada por outro usuário(a)"));
		assertFalse(prefs.getBoolean("estouMarcandoPalavraPorPalavra", false));
	}

	@Test
	public void anEditedNoteIsSavedAndTheReaderRestarts() {
		prefs.edit().putString("anotacao1p2lei1", note(1, 2, "Nota antiga<br>linha")).commit();
		maincontent reader = open(LAW);
		bridge(reader).editarAnotacaoJava("anotacao1p2lei1");
		press(dialog().findViewById(R.id.edit_note_button));
		EditText text = (EditText) shadowOf(dialog()).getView();
		// The edit box shows the stored <br> as line breaks; the web view's cache is cleared
		// before the edit.
		assertEquals("Nota antiga\nlinha", text.getText().toString());
		assertTrue(shadowOf(reader.webViews[0]).wasClearCacheCalled());
		answer("Nota nova");
		// The saved note keeps its HTML wrapper, with a space before the new text.
		assertTrue(prefs.getString("anotacao1p2lei1", "").endsWith("onclick=\"editarAnotacao(this)\"> Nota nova</p>"));
		assertTrue(page(restarted(reader)).contains("Nota nova"));
	}

	@Test
	public void aDeletedNoteLetsTheLaterOnesMoveDown() {
		// Three notes fill slots 1 to 3 on p2, and varSec is 3.
		prefs.edit().putString("anotacao1p2lei1", note(1, 2, "um")).putString("anotacao2p2lei1", note(2, 2, "dois"))
				.putString("anotacao3p2lei1", note(3, 2, "três")).putInt("varSec", 3).commit();
		maincontent reader = open(LAW);
		bridge(reader).editarAnotacaoJava("anotacao1p2lei1");
		press(dialog().findViewById(R.id.delete_note_button));
		assertEquals("Você tem certeza de que a anotação deve ser excluída?", message(dialog()));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		// Deleting slot 1 moves slots 2 and 3 down one each, empties slot 3, and lowers varSec
		// from 3 to 2.
		assertEquals(note(1, 2, "dois"), prefs.getString("anotacao1p2lei1", ""));
		assertEquals(note(2, 2, "três"), prefs.getString("anotacao2p2lei1", ""));
		assertEquals("", prefs.getString("anotacao3p2lei1", "x"));
		assertEquals(2, prefs.getInt("varSec", 0));
		assertEquals(2, prefs.getInt("nroAnotacoesDestaLei", 0));
		assertFalse(page(restarted(reader)).contains(">um</p>"));
	}

	@Test
	public void aMovedNoteTakesTheFirstFreeSlotThereButNotOnItsOwnParagraph() {
		prefs.edit().putString("anotacao1p2lei1", note(1, 2, "um")).putString("anotacao2p2lei1", note(2, 2, "dois"))
				.putString("anotacao1p4lei1", note(1, 4, "quatro")).commit();
		maincontent reader = open(LAW);
		bridge(reader).editarAnotacaoJava("anotacao1p2lei1");
		press(dialog().findViewById(R.id.move_note_to_legislation_button));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		// Picking the note's own paragraph refuses the move, keeps the note and ends moving mode.
		bridge(reader).salvaMarcacaoDeTexto("p2lei1", "yellow");
		assertEquals("O trecho de texto selecionado é o mesmo onde a anotação já se encontrava. A anotação não foi movida.", message(dialog()));
		assertEquals(note(1, 2, "um"), prefs.getString("anotacao1p2lei1", ""));
		assertFalse(reader.movingNote);

		bridge(reader).editarAnotacaoJava("anotacao1p2lei1");
		press(dialog().findViewById(R.id.move_note_to_legislation_button));
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		bridge(reader).salvaMarcacaoDeTexto("p4lei1", "yellow");
		// On p4 slot 1 is taken, so the note takes slot 2, p2's "dois" moves down into slot 1, and
		// p4 gets no mark from the tap.
		assertEquals(note(2, 4, "um"), prefs.getString("anotacao2p4lei1", ""));
		assertEquals(note(1, 2, "dois"), prefs.getString("anotacao1p2lei1", ""));
		assertEquals("", prefs.getString("anotacao2p2lei1", "x"));
		assertEquals(0, prefs.getInt("p4lei1", 0));
		restarted(reader);
	}

	@Test
	public void allMarksAndNotesShiftDownFromTheTappedParagraph() throws InterruptedException {
		// p1 and p2 carry paragraph marks; p2 also has a note, a split flag and a word mark, and
		// numeroDePalavrasMaiorP is 3.
		prefs.edit().putInt("p1lei1", maincontent.thirdMarkCode).putInt("p2lei1", maincontent.yellowMarkCode)
				.putString("anotacao1p2lei1", note(1, 2, "nota")).putBoolean("prgfp2lei1", true)
				.putInt("wp2lei11l1", maincontent.secondMarkCode).putInt("numeroDePalavrasMaiorP", 3).commit();
		maincontent reader = open(LAW);
		ReaderMenuTest.pressMenu(reader, R.id.find_notes);
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		press(dialog().findViewById(R.id.botaoNo));
		// The answer "2" sets the shift distance, and the reader waits for the paragraph tap from
		// which to shift forward.
		answer("2");
		assertTrue(reader.movingMarks && reader.shiftForward);
		bridge(reader).salvaMarcacaoDeTexto("p2lei1", "");
		// The shift ends by restarting the reader; the loop polls for that restart up to 200 times
		// 50 ms, 10 s in all.
		for (int i = 0; i < 200 && shadowOf(reader).peekNextStartedActivity() == null; i++) {
			Thread.sleep(50);
		}
		// Paragraphs before the tapped one keep their marks; from p2 on, everything moves up by 2,
		// so p2's mark, note, split flag and word mark wp2lei11l1 now belong to p4.
		assertEquals(maincontent.thirdMarkCode, prefs.getInt("p1lei1", 0));
		assertEquals(0, prefs.getInt("p2lei1", -1));
		assertEquals(maincontent.yellowMarkCode, prefs.getInt("p4lei1", 0));
		assertEquals(note(1, 4, "nota"), prefs.getString("anotacao1p4lei1", ""));
		assertEquals("", prefs.getString("anotacao1p2lei1", "x"));
		assertTrue(prefs.getBoolean("prgfp4lei1", false));
		assertEquals(maincontent.secondMarkCode, prefs.getInt("wp4lei11l1", 0));
		restarted(reader);
	}

	@Test
	public void onlyNotesOnlyMarksOrBothHideTheRestOfTheLaw() {
		prefs.edit().putInt("p2lei1", maincontent.yellowMarkCode).putString("anotacao1p4lei1", note(1, 4, "nota")).commit();
		maincontent reader = open(LAW);
		// Only marks: the marked p2 shows, unmarked paragraphs get display:none, and a style hides
		// all notes.
		ReaderMenuTest.pressMenuChoice(reader, R.id.apenasMarcacoes);
		String page = page(reader);
		assertTrue(page.contains("id=\"p2lei1\">Art. 2º"));
		assertTrue(page.contains("id=\"p1lei1\" style=\"display:none\">"));
		assertTrue(page.contains("<style>p[id^=\"anotacao\"]{display:none}</style>"));

		// Notes and marks together: the flags switch, p2 and the note show, p4 (a note's paragraph
		// without a mark) is hidden, and the note-hiding style is gone.
		ReaderMenuTest.pressMenuChoice(reader, R.id.apenasAnotacoesMarcacoes);
		page = page(reader);
		assertTrue(prefs.getBoolean("estouMostrandoApenasAnotacoesMarcacoes", false));
		assertFalse(prefs.getBoolean("estouMostrandoApenasMarcacoes", true));
		assertTrue(page.contains("id=\"p2lei1\">Art. 2º") && page.contains(">nota</p>"));
		assertTrue(page.contains("id=\"p4lei1\" style=\"display:none\">"));
		assertFalse(page.contains("{display:none}</style>"));

		// Only notes: the marked p2 is hidden while the note shows.
		ReaderMenuTest.pressMenuChoice(reader, R.id.apenasAnotacoes);
		page = page(reader);
		assertTrue(page.contains("id=\"p2lei1\" style=\"display:none\">") && page.contains(">nota</p>"));
		// The full law removes every display:none and clears the filter-clicked flag.
		ReaderMenuTest.pressMenuChoice(reader, R.id.leiCompleta);
		assertFalse(page(reader).contains("display:none"));
		assertFalse(prefs.getBoolean("cliqueiEmMostrarApenasAnotacoesMarcacoesOuLeiCompleta", true));
	}
}
