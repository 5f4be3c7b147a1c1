/*
 * Runs law sharing end to end through the Parse SDK, with its "parse.dir" system property set to a
 * fresh temporary folder for each test. The reader's share menu asks for a description and a name,
 * builds a page of the law with its marks and notes baked in, and uploads it in 32000-character
 * parts. The shared-versions screen the reader opens queries those parts, lists the shares newest
 * first, and downloads one into the next user-law slot: a file plus preferences. The second test
 * also covers the empty list, the download limit of the free version, failed writes, and a
 * connection error caused by pointing "parse.dir" at a plain file.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static vade.mecum.juridico.completo.AddLawTest.answer;
import static vade.mecum.juridico.completo.AddLawTest.dialog;
import static vade.mecum.juridico.completo.AddLawTest.press;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.parse.ParseObject;
import com.parse.ParseQuery;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/** A law shared from the reader with its marks and notes, listed and downloaded by another user. */
@RunWith(RobolectricTestRunner.class)
public class ShareLawTest {

	/**
	 * Paragraph ids here start at p0lei1, so seeds keyed by p0 belong to the article 1 paragraph.
	 */
	private static final String LAW = "<p onclick=\"k(this)\" id=\"p0lei1\">Art. 1º Esta lei trata do teste.</p>"
			+ "<p onclick=\"k(this)\" id=\"p1lei1\">Art. 2º Revogam-se as disposições em contrário.</p>";

	@Rule
	public TemporaryFolder parse = new TemporaryFolder();

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Set before any activity is built, so every share and query in the test uses this test's
		// folder.
		System.setProperty("parse.dir", parse.getRoot().getPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		com.b.a.a.a.c.clearPurchasesForTest();
		// Keeps the property from carrying over into the next test.
		System.clearProperty("parse.dir");
	}

	/**
	 * Builds the reader directly instead of through the index, with the law number carried in the
	 * "date" extra.
	 */
	static maincontent reader(int law) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), maincontent.class)
				.putExtra("title", "").putExtra("desc", "").putExtra("date", String.valueOf(law));
		maincontent reader = Robolectric.buildActivity(maincontent.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return reader;
	}

	private static String title() {
		// These dialogs use a custom title view, so its text is read from there.
		return ((TextView) shadowOf(dialog()).getCustomTitleView()).getText().toString();
	}

	/** Shares the open law as the user would: description, then name. */
	private static void share(maincontent reader, String description, String user) {
		// The menu asks for the description first, then the name. A thank-you dialog confirms the
		// upload and is closed with its positive button.
		ReaderMenuTest.pressMenu(reader, R.id.share_law);
		answer(description, DialogInterface.BUTTON_POSITIVE);
		answer(user, DialogInterface.BUTTON_POSITIVE);
		assertEquals("MUITO OBRIGADO", title());
		press(DialogInterface.BUTTON_POSITIVE);
	}

	/** The shared-versions screen the reader opens for its law, once its search has run. */
	private static ListaDeCompartilhamentosDaLei sharedVersions(maincontent reader) {
		ReaderMenuTest.pressMenu(reader, R.id.view_shared_posts);
		// The reader starts the list screen, which is built here from the recorded intent. Idling
		// the looper lets the query's results reach the list.
		Intent intent = shadowOf(reader).getNextStartedActivity();
		ListaDeCompartilhamentosDaLei list = Robolectric.buildActivity(ListaDeCompartilhamentosDaLei.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return list;
	}

	private static void tap(ListaDeCompartilhamentosDaLei list, int position) {
		ListView view = list.getListView();
		view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
		ShadowLooper.idleMainLooper();
	}

	private static String row(ListaDeCompartilhamentosDaLei list, int position) {
		return (String) list.getListAdapter().getItem(position);
	}

	@Test
	public void sharedLawWithMarksAndNotesIsListedNewestFirstAndDownloadedAsAReadOnlyLaw() throws Exception {
		// The seeds cover a mark on the first paragraph, notes on both paragraphs, a marked word
		// (wp0lei12l1, thirdMarkCode) and two further values the export reads.
		prefs.edit().putInt("p0lei1", maincontent.secondMarkCode)
				.putString("anotacao1p0lei1", "<div class=\"nota\">Nota da ementa</div>")
				.putString("anotacao1p1lei1", "<div class=\"nota\">Minha nota</div>")
				.putBoolean("prgfp0lei1", true).putInt("numeroDePalavrasMaiorP", 3)
				.putInt("wp0lei12l1", maincontent.thirdMarkCode)
				// A mark and a note of a paragraph that the text no longer has.
				.putInt("p7lei1", maincontent.secondMarkCode).putString("anotacao1p7lei1", "Nota perdida").commit();
		maincontent reader = reader(1);
		// The file is written after the reader opened, so the shared text comes from disk at share
		// time.
		FileUtilsVadeMecum.writeBytesToFile(FileUtilsVadeMecum.getLawDirectory(reader) + "a001.txt", LAW.getBytes(StandardCharsets.UTF_8));

		// A blank description is asked again; "Voltar" on the name goes back to the description.
		ReaderMenuTest.pressMenu(reader, R.id.share_law);
		AlertDialog description = dialog();
		answer(" ", DialogInterface.BUTTON_POSITIVE);
		// A blank description shows a new dialog asking again.
		assertNotSame(description, dialog());
		answer("Para a prova", DialogInterface.BUTTON_POSITIVE);
		// The negative button on the name dialog goes back to the description, which is answered
		// anew.
		press(DialogInterface.BUTTON_NEGATIVE);
		answer("Para a prova da OAB", DialogInterface.BUTTON_POSITIVE);
		// The name is stored trimmed as "Maria".
		answer(" Maria ", DialogInterface.BUTTON_POSITIVE);
		assertEquals("MUITO OBRIGADO", title());
		press(DialogInterface.BUTTON_POSITIVE);

		// The page went up in parts of 32000 characters, all under one upload time.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("LEI_32000");
		// numero_parte is stored as a string, and each part must match its position in the
		// ascending order.
		query.orderByAscending("numero_parte");
		List<ParseObject> parts = query.find();
		StringBuilder joined = new StringBuilder();
		for (int i = 0; i < parts.size(); i++) {
			ParseObject part = parts.get(i);
			assertEquals(String.valueOf(i), part.getString("numero_parte"));
			assertEquals(parts.get(0).getString("identificador_partes_da_mesma_lei"), part.getString("identificador_partes_da_mesma_lei"));
			assertEquals("Maria", part.getString("usuario_lei"));
			// Every part except the last is exactly 32000 characters.
			assertTrue(part.getString("texto_parte").length() == 32000 || i == parts.size() - 1);
			joined.append(part.getString("texto_parte"));
		}
		String page = joined.toString();
		// The part count is the length divided by 32000, rounded up. For example, 70000 characters
		// gives (70000 + 31999) / 32000 = 3 parts.
		assertEquals((page.length() + 31999) / 32000, parts.size());
		assertTrue(parts.size() > 1);
		assertEquals(new LegalReferenceLists().lawTitles.get(1), parts.get(0).getString("nome_lei"));
		// The paragraph mark is baked into an inline style on p0lei1.
		assertTrue(page.contains("id=\"p0lei1\" style=\"background-color:rgb(127, 255, 0);\" >Art. 1º"));
		int first = page.indexOf("Nota da ementa");
		// Each note comes before its own paragraph: the first paragraph's note before "Art. 1º",
		// the second paragraph's note between the two paragraphs.
		assertTrue(first > 0 && first < page.indexOf("Art. 1º"));
		int note = page.indexOf("Minha nota");
		assertTrue(note > page.indexOf("Art. 1º") && note < page.indexOf("id=\"p1lei1\""));
		assertTrue(page.contains("document.getElementById('wp0lei12l1').style.backgroundColor='rgb(255, 99, 71)'"));
		assertTrue(page.contains("jQuery"));
		// The click handlers are stripped, and the note of p7, a paragraph the text lacks, is
		// dropped.
		assertFalse(page.contains("onclick=\"k(this)\"") || page.contains("Nota perdida"));

		// A second share, with no name, is listed first.
		share(reader, "Resumo", "");
		ListaDeCompartilhamentosDaLei list = sharedVersions(reader);
		// Opening the list stores the law's title under nomeLeiCompartilhamento.
		assertEquals(new LegalReferenceLists().lawTitles.get(1), prefs.getString("nomeLeiCompartilhamento", ""));
		assertEquals(2, list.getListAdapter().getCount());
		assertTrue(row(list, 0).contains("\nDescrição: Resumo\n"));
		// A share with no name is shown as NÃO INFORMADO.
		assertTrue(row(list, 0).contains("\nCompartilhada pelo usuário: NÃO INFORMADO\n"));
		assertTrue(row(list, 1).contains("\nCompartilhada pelo usuário: Maria\n"));

		// The index the user goes back to lists the downloaded law.
		ActivityController<mainindex> index = Robolectric.buildActivity(mainindex.class).setup().pause();
		tap(list, 1);
		// The tapped row asks for confirmation, and the positive button downloads.
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());
		assertEquals("A lei foi salva com sucesso.", ShadowToast.getTextOfLatestToast());
		// This counter goes from 0 to 1 per download. The second test sets it to 5 to reach the
		// free version's limit.
		assertEquals(1, prefs.getInt("nfdkjvhvhv434fdsf", 0));
		// The saved file holds exactly the uploaded page, joined from its parts, in slot 501, the
		// slot after the unset default of 500.
		assertEquals(page, new String(Files.readAllBytes(new File(FileUtilsVadeMecum.getLawDirectory(list) + "a501.txt").toPath()), StandardCharsets.UTF_8));
		assertEquals("ERA UMA LEI COMPARTILHADA", prefs.getString("urlLeiUsuario501", ""));
		// The share's description is stored under numeroLeiCapUsuario501.
		assertEquals("Para a prova da OAB", prefs.getString("numeroLeiCapUsuario501", ""));

		index.resume();
		int last = ((ListView) index.get().findViewById(R.id.lawList)).getAdapter().getCount() - 1;
		// The downloaded law is listed last, named by its title, the sharer and the upload time.
		assertTrue(index.get().getLawName(last).startsWith(new LegalReferenceLists().lawTitles.get(1) + " - Usuário: Maria, Data/Hora: "));

		// The downloaded law keeps the sharer's colours.
		maincontent downloaded = reader(501);
		downloaded.findViewById(R.id.colorSchemeButton).performClick();
		ShadowLooper.idleMainLooper();
		// The colour button shows an "Atenção" refusal for a downloaded law.
		assertEquals("Atenção", String.valueOf(shadowOf(dialog()).getTitle()));
	}

	@Test
	public void sharedVersionsSayWhenThereAreNoneOrNoConnectionAndTheFreeVersionDownloadsFive() throws Exception {
		ListaDeCompartilhamentosDaLei list = sharedVersions(reader(2));
		// Law 2 has no shares, so the list shows this dialog and closes once it is dismissed.
		assertEquals("NENHUM COMPARTILHAMENTO ENCONTRADO", title());
		press(DialogInterface.BUTTON_POSITIVE);
		assertTrue(list.isFinishing());

		maincontent reader = reader(1);
		share(reader, "Resumo", "Ana");
		// With five downloads recorded, tapping a share shows the free-version limit.
		prefs.edit().putInt("nfdkjvhvhv434fdsf", 5).commit();
		list = sharedVersions(reader);
		tap(list, 0);
		assertTrue(String.valueOf(shadowOf(dialog()).getMessage()).contains("Na versão grátis é possível baixar 5 leis comentadas."));
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(list.isFinishing());
		// Declining keeps the screen open and takes no slot, so ultimoCapUsuario stays at its
		// unset default.
		assertEquals(500, prefs.getInt("ultimoCapUsuario", 500));
		// The PRO subscription lifts the limit.
		com.b.a.a.a.c.recordPurchaseForTest("assinatura_mensal_dois_reais_cinquenta_centavos");
		tap(list, 0);
		assertTrue(String.valueOf(shadowOf(dialog()).getMessage()).startsWith("Você confirma que deseja salvar esta lei?"));
		// A law whose file can't be written is not announced as saved and leaves the screen open,
		// on the memory card and, without one, in the app's files.
		assertTrue(new File(FileUtilsVadeMecum.getLawDirectory(list) + "a501.txt").mkdirs());
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(list.isFinishing());
		assertFalse("A lei foi salva com sucesso.".equals(ShadowToast.getTextOfLatestToast()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		// With the card unmounted, the law goes to the app's files directory, and a directory
		// named a502.txt blocks the write there.
		assertTrue(new File(list.getFilesDir(), "a502.txt").mkdir());
		tap(list, 0);
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(list.isFinishing());
		assertFalse("A lei foi salva com sucesso.".equals(ShadowToast.getTextOfLatestToast()));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		File unreachable = parse.newFile("offline");
		// With "parse.dir" pointing at a regular file instead of a folder, the query fails and the
		// list shows the connection error.
		System.setProperty("parse.dir", unreachable.getPath());
		sharedVersions(reader);
		assertEquals("ERRO DE CONEXÃO", title());
	}
}
