/*
 * Tests the law-update flows of the reader (maincontent) and the index (mainindex) under
 * Robolectric, checking the law files written to the law directory, the dialogs shown and the
 * preferences changed. Each test opens an activity and starts an update, which loads the law's
 * official URL into a WebView. pageLoads then fires the client's onPageFinished, lets the dump
 * script load, and hands HTML to the HTMLOUT interface. The tests share the "PreferenciasEbook"
 * preferences and the law directory. setUp makes AsyncTasks run inline, so every save has finished
 * by the time the next assertion reads a file.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;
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
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import standin.WebStandIn;

/**
 * Law updates: the open law from the reader, all laws from the index and from the reader. The
 * tests play the official page's part: the WebViewClient's onPageFinished, then HTMLOUT with the
 * page's HTML as the dump script sends it.
 */
@RunWith(RobolectricTestRunner.class)
public class LawUpdateTest {

	/**
	 * Source of each law's official URL, looked up by law number; the tests compare it with the
	 * URL the WebView last loaded.
	 */
	private static final LegalReferenceLists LISTS = new LegalReferenceLists();
	/**
	 * Prefix of the URL the client loads to ask the page for its HTML; pageLoads checks that this
	 * load happened before it delivers any HTML.
	 */
	private static final String DUMP = "javascript:window.HTMLOUT.salvarHtmlSitePlanalto(";

	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// External storage is reported as mounted before any activity starts, so reading and
		// writing the law files is not refused.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Runs AsyncTask work on the calling thread, so a download or save started by a callback
		// is complete when that callback returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The same preferences the app reads; keepOnly, the reminder settings and the assertions
		// all go through this object.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	/**
	 * Law number to file name, padded to three characters, for example law 3 gives "a003.txt".
	 */
	private static String lawFile(int law) {
		return "a" + HtmlTextUtils.padToThreeChars(String.valueOf(law), 3) + ".txt";
	}

	/**
	 * Stores the text that an update compares the fetched page against; it is written after the
	 * activity opens, so it only affects the later update.
	 */
	private static void writeLaw(Activity activity, int law, String text) {
		FileUtilsVadeMecum.writeBytesToFile(FileUtilsVadeMecum.getLawDirectory(activity) + lawFile(law),
				text.getBytes(StandardCharsets.UTF_8));
	}

	private static String readLaw(Activity activity, int law) throws IOException {
		return new String(FileUtilsVadeMecum.readFileBytes(new File(FileUtilsVadeMecum.getLawDirectory(activity) + lawFile(law))),
				StandardCharsets.UTF_8);
	}

	/**
	 * The reader takes its law number as a string in the "date" extra; title and description are
	 * left empty.
	 */
	private static maincontent openReader(int law) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), maincontent.class);
		intent.putExtra("title", "").putExtra("desc", "").putExtra("date", String.valueOf(law));
		return open(intent);
	}

	private static maincontent open(Intent intent) {
		// setup() takes the activity through create, start and resume; idling the looper then runs
		// the work it posted, such as the first page load.
		maincontent reader = Robolectric.buildActivity(maincontent.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return reader;
	}

	/** The page has loaded: the client asks for its HTML (after 2 s in a run of all laws), which the page hands to HTMLOUT. */
	private static void pageLoads(WebView web, Object htmlOut, String body) {
		// Calls the client the activity installed, with the URL the update last loaded, just as
		// the WebView would on finishing a page.
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		// Advances the clock by 2 s so that a delayed request for the HTML also runs; a request
		// posted with no delay runs too.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Fails fast if the client did not ask for the HTML, which would mean the update never
		// reached the dump step.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(DUMP));
		// Every page is given the same head wrapper with title "Lei"; a law stored with this exact
		// wrapper counts as unchanged (see law 4 in the index test).
		String html = "<head><head><title>Lei</title></head><body>" + body + "</body></head>";
		// The reader and the index register different interface classes under "HTMLOUT", both with
		// salvarHtmlSitePlanalto, so the runtime type picks the cast.
		if (htmlOut instanceof maincontent.MyJavaScriptInterface) {
			((maincontent.MyJavaScriptInterface) htmlOut).salvarHtmlSitePlanalto(html);
		} else {
			((mainindex.MyJavaScriptInterfaceAtualizaLeisMainIndex) htmlOut).salvarHtmlSitePlanalto(html);
		}
		// Runs what the save posted back to the main thread, such as the result dialog or the load
		// of the next law in a run.
		ShadowLooper.idleMainLooper();
	}

	private static AlertDialog latestAlert() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * The click alone only queues the listener's follow-up work; idling runs it, so that restarts
	 * and new dialogs can be seen.
	 */
	private static void press(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String message(ProgressDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	/** The text of a dialog made with AppUtils.createScrollableText. */
	private static String scrollableText(AlertDialog dialog) {
		// The dialog's view is a ViewGroup whose first child is the TextView holding the text.
		return ((TextView) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).getText().toString();
	}

	/** Every built-in law is deleted from the index but these. */
	private void keepOnly(int... laws) {
		// Flags every law in lawUrls as deleted, then clears the flag for the given ones; for
		// example keepOnly(3, 4) leaves a run of all laws only laws 3 and 4 to load.
		SharedPreferences.Editor editor = prefs.edit();
		for (int law = 0; law < LISTS.lawUrls.size(); law++) {
			editor.putBoolean("capitulo" + HtmlTextUtils.padToThreeChars(String.valueOf(law), 3) + "excluido", true);
		}
		for (int law : laws) {
			editor.putBoolean("capitulo" + HtmlTextUtils.padToThreeChars(String.valueOf(law), 3) + "excluido", false);
		}
		// commit writes synchronously, so an activity built right after reads the new flags.
		editor.commit();
	}

	@Test
	public void theOpenLawIsSavedNumberedWhenItsPageChangedAndFoundUpToDateWhenNot() throws IOException {
		maincontent reader = openReader(3);
		writeLaw(reader, 3, "<p onclick=\"k(this)\" id=\"p0lei3\">Art. 1º Texto antigo.</p>");
		// The menu item starts an update of the open law: it loads law 3's official URL and shows
		// the update dialog.
		ReaderMenuTest.pressMenu(reader, R.id.atualizar_lei);
		assertEquals(LISTS.lawUrls.get(3), shadowOf(reader.webView).getLastLoadedUrl());
		assertTrue(reader.updateDialog.isShowing());

		String body = "<p>Art. 1º Texto novo.</p><p>Art. 2º Outro <a href=\"x.htm\">artigo</a>.<img src=\"i.gif\"></p>";
		// The fetched body contains a link and an image; the saved text below holds their text
		// only, and each paragraph gets onclick and an id "p<n>lei3" counted from 0.
		pageLoads(reader.webView, shadowOf(reader.webView).getJavascriptInterface("HTMLOUT"), body);
		String saved = readLaw(reader, 3);
		assertTrue(saved.contains("<p onclick=\"k(this)\" id=\"p0lei3\" >Art. 1º Texto novo.</p>"));
		assertTrue(saved.contains("<p onclick=\"k(this)\" id=\"p1lei3\" >Art. 2º Outro artigo.</p>"));
		assertFalse(reader.updateDialog.isShowing());
		// The open chapter is still 3 after the update.
		assertEquals(3, maincontent.currentChapter);
		AlertDialog changed = latestAlert();
		assertTrue(shadowOf(changed).getMessage().toString().startsWith("Foram encontradas alterações. A lei foi atualizada com sucesso."));
		// Confirming the change dialog finishes the reader and starts it again on the same law.
		press(changed, DialogInterface.BUTTON_POSITIVE);
		assertTrue(reader.isFinishing());

		// The law opens again with its new text, and the same page finds it up to date.
		maincontent reopened = open(shadowOf(reader).getNextStartedActivity());
		assertEquals("3", reopened.getIntent().getStringExtra("date"));
		assertTrue(shadowOf(reopened.webViews[0]).getLastLoadDataWithBaseURL().data.contains("Art. 1º Texto novo."));
		// A second update on the same page finds no difference: it shows the up-to-date message
		// and leaves the file byte for byte as it was.
		reopened.updateThisLaw();
		pageLoads(reopened.webView, reopened.updateInterface, body);
		assertEquals("A lei já se encontra atualizada. Nenhuma alteração é necessária.", shadowOf(latestAlert()).getMessage().toString());
		assertEquals(saved, readLaw(reopened, 3));
		assertEquals(3, maincontent.currentChapter);
	}

	@Test
	public void anUpdateSavesNothingFromAPageWithoutItsMarkersAndSaysWhenTheLawCannotBeWritten() throws IOException {
		maincontent reader = openReader(59);
		writeLaw(reader, 59, "<p onclick=\"k(this)\" id=\"p0lei59\" >Texto guardado.</p>");
		reader.updateThisLaw();
		// The page has no paragraphs, so nothing is written and the error alert is shown in place
		// of the change dialog.
		pageLoads(reader.webView, reader.updateInterface, "<h1>Serviço indisponível</h1>");
		assertEquals("<p onclick=\"k(this)\" id=\"p0lei59\" >Texto guardado.</p>", readLaw(reader, 59));
		assertTrue(shadowOf(latestAlert()).getMessage().toString().startsWith("Houve um erro ao tentar atualizar a seguinte lei"));
		assertFalse(reader.updateDialog.isShowing());

		// Law 3's file can't be written: the error shows, not the success.
		maincontent other = openReader(3);
		// A directory is created at law 3's file path, so saving the updated law fails.
		assertTrue(new File(FileUtilsVadeMecum.getLawDirectory(other) + lawFile(3)).mkdirs());
		other.updateThisLaw();
		// The alert already showing is kept; assertSame then proves that the failed save adds no
		// success dialog and reports itself only by a toast.
		AlertDialog before = latestAlert();
		pageLoads(other.webView, other.updateInterface, "<p>Art. 1º Texto novo.</p>");
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Erro ao gravar lei atualizada"));
		assertSame(before, latestAlert());
	}

	@Test
	public void aLawSplitInThreeWritesItsPartsAndItsWholeTextFromOnePage() throws IOException {
		// Law 11's page feeds three files: law 11 keeps the text up to Art 574, law 95 holds Art
		// 575 onward, and law 106 holds the whole text.
		maincontent reader = openReader(11);
		reader.updateThisLaw();
		assertEquals(LISTS.lawUrls.get(11), shadowOf(reader.webView).getLastLoadedUrl());
		pageLoads(reader.webView, reader.updateInterface, "<p>Art 574 antes.</p><p>Art 575 no meio.</p><p>Art 576 depois.</p>");

		String part1 = readLaw(reader, 11);
		assertTrue(part1.contains("id=\"p0lei11\" >Art 574 antes.</p>"));
		assertFalse(part1.contains("Art 575"));
		// Part 1 is closed with the end tags of the document, while part 2 begins with its own
		// html head and script.
		assertTrue(part1.endsWith("</font></p></body></html>"));
		String part2 = readLaw(reader, 95);
		assertTrue(part2.startsWith("<html><head><script type=\"text/javascript\">function k(element)"));
		// Paragraph numbering restarts at 0 in part 2; its first paragraph also gets the justify
		// alignment, font and leading spaces.
		assertTrue(part2.contains("id=\"p0lei95\" ALIGN=\"JUSTIFY\"><font face=\"Arial\" size=\"2\">&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;Art 575 no meio."));
		assertTrue(part2.contains("id=\"p2lei95\" >Art 576 depois."));
		assertFalse(part2.contains("Art 574"));
		String whole = readLaw(reader, 106);
		// In the whole text the ids run on without a break: p0, p1, p2 for Art 574, 575 and 576.
		assertTrue(whole.contains("id=\"p0lei106\" >Art 574 antes.</p><p onclick=\"k(this)\" id=\"p1lei106\" >Art 575 no meio."));
		assertTrue(whole.contains("id=\"p2lei106\" >Art 576 depois."));
	}

	/** A PDF as the STJ publishes its súmulas: one súmula after another, a page footer on each page. */
	private static File stjPdf() throws IOException {
		// Two pages, each with lines written 20 points apart from (72, 700) and a footer "Página x
		// de 2" as its last line.
		File file = File.createTempFile("VerbetesSTJ", ".pdf");
		try (PDDocument pdf = new PDDocument()) {
			addPage(pdf, "Súmula 1", "O texto da primeira súmula", "continua aqui.", "Página 1 de 2");
			addPage(pdf, "Súmula 2", "Segundo texto.", "Página 2 de 2");
			pdf.save(file);
		}
		return file;
	}

	private static void addPage(PDDocument pdf, String... lines) throws IOException {
		PDPage page = new PDPage();
		pdf.addPage(page);
		try (PDPageContentStream text = new PDPageContentStream(pdf, page)) {
			text.beginText();
			text.setFont(new PDType1Font(Standard14Fonts.FontName.HELVETICA), 12);
			text.newLineAtOffset(72, 700);
			for (String line : lines) {
				text.showText(line);
				text.newLineAtOffset(0, -20);
			}
			text.endText();
		}
	}

	@Test
	public void theStjPdfBecomesOneNumberedParagraphPerSumula() throws IOException {
		WebStandIn web = WebStandIn.start();
		try {
			// WebStandIn answers the STJ PDF address with the file built above, so the download of
			// law 46 gets these two pages.
			web.serveFile("http://www.stj.jus.br/docs_internet/VerbetesSTJ_asc.pdf", stjPdf());
			maincontent reader = openReader(46);
			reader.updateThisLaw();
			// With AsyncTasks inline, the download and conversion are done once the main looper
			// has been idled.
			ShadowLooper.idleMainLooper();

			String saved = readLaw(reader, 46);
			// The two lines of súmula 1 are joined with single spaces into one paragraph with the
			// id p0lei46.
			assertTrue(saved, saved.startsWith("<p onclick=\"k(this)\" id=\"p0lei46\" >Súmula 1 O texto da primeira súmula continua aqui.</p>"));
			// Each later súmula follows two <br> and takes the next id, here p1lei46.
			assertTrue(saved, saved.contains("<br><br><p onclick=\"k(this)\" id=\"p1lei46\" >Súmula 2 Segundo texto."));
			assertFalse(saved.contains("Página"));
			// The downloaded PDF is also kept in the law directory under a fixed name.
			assertTrue(new File(FileUtilsVadeMecum.getLawDirectory(reader) + "arquivoPdfSumulasSTJ.pdf").isFile());
			AlertDialog done = latestAlert();
			assertTrue(shadowOf(done).getMessage().toString().startsWith("Foram encontradas alterações."));
			press(done, DialogInterface.BUTTON_POSITIVE);
			assertEquals("46", shadowOf(reader).getNextStartedActivity().getStringExtra("date"));
		} finally {
			// The server is stopped in finally, so a failed assertion does not leave it running
			// for the next test.
			web.stop();
		}
	}

	@Test
	public void updatingAllLawsFromTheIndexListsTheChangedTitlesAndGoesOnFromAnError() throws IOException {
		keepOnly(3, 4);
		// A last law-update reminder 16 days back makes the index show the reminder on start; with
		// the backup reminder off, the reminder is the latest dialog.
		long sixteenDaysAgo = System.currentTimeMillis() - 16L * 24 * 60 * 60 * 1000;
		prefs.edit().putBoolean("devoMostrarLembretesBackup", false)
				.putLong("dataUltimoLembreteAtualizacaoDasLeis", sixteenDaysAgo).commit();
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		ShadowLooper.idleMainLooper();
		writeLaw(index, 3, "<p onclick=\"k(this)\" id=\"p0lei3\" >Art. 1º Pena antiga.</p>");
		String cpp = "<p>Art. 1º O processo penal.</p>";
		writeLaw(index, 4, "<head><head><title>Lei</title></head><body><p onclick=\"k(this)\" id=\"p0lei4\" >Art. 1º O processo penal.</p></body></head>");

		// The law-update reminder's button runs the update of all laws.
		AlertDialog reminder = (AlertDialog) ShadowDialog.getLatestDialog();
		Button now = (Button) reminder.findViewById(R.id.avisoAcaoButton);
		assertEquals("Atualizar todas as leis agora", now.getText().toString());
		now.performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(reminder.isShowing());
		// Auto-rotate is switched off for the run; the run sets it back to true when it stops on
		// an error and when it ends.
		assertFalse(prefs.getBoolean("autoRotateScreenAppTrueFalse", true));
		WebView web = index.webView;
		Object htmlOut = shadowOf(web).getJavascriptInterface("HTMLOUT");
		assertEquals(LISTS.lawUrls.get(3), shadowOf(web).getLastLoadedUrl());
		// The progress text counts from 1: law index 3 shows as "lei 4 de 119", followed by the
		// law's title.
		assertEquals("Por favor, aguarde a atualização das leis. Atualizando lei 4 de 119 (CÓDIGO PENAL)...", message(index.progressDialog));

		pageLoads(web, htmlOut, "<p>Art. 1º Pena nova.</p>");
		assertTrue(readLaw(index, 3).contains("id=\"p0lei3\" >Art. 1º Pena nova.</p>"));
		assertEquals(LISTS.lawUrls.get(4), shadowOf(web).getLastLoadedUrl());
		assertEquals("Por favor, aguarde a atualização das leis. Atualizando lei 5 de 119 (CÓDIGO DE PROCESSO PENAL)...", message(index.progressDialog));

		// The connection fails; "Continuar" goes on from the law that failed.
		shadowOf(web).getWebViewClient().onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", LISTS.lawUrls.get(4));
		shadowOf(web).getWebViewClient().onPageFinished(web, LISTS.lawUrls.get(4));
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(index.progressDialog.isShowing());
		assertTrue(prefs.getBoolean("autoRotateScreenAppTrueFalse", false));
		AlertDialog error = latestAlert();
		assertTrue(shadowOf(error).getMessage().toString().endsWith("Você quer continuar de onde parou?"));
		// "Continuar" resumes at the law that failed (index 4, shown as 5) and does not start over
		// from the first law.
		press(error, DialogInterface.BUTTON_POSITIVE);
		assertTrue(index.progressDialog.isShowing());
		assertEquals("Por favor, aguarde a atualização das leis. Atualizando lei 5 de 119 (CÓDIGO DE PROCESSO PENAL)...", message(index.progressDialog));

		// Law 4's page is as stored: the run ends listing only the law that changed.
		pageLoads(web, htmlOut, cpp);
		assertFalse(index.progressDialog.isShowing());
		AlertDialog result = latestAlert();
		String text = scrollableText(result);
		assertTrue(text.startsWith("Todas as leis foram atualizadas com sucesso."));
		assertTrue(text.endsWith("\n\nCÓDIGO PENAL\n"));
		// The saved list of changed titles is emptied once the result has been shown.
		assertEquals("", prefs.getString("titulosLeisQueForamAtualizadas", null));
		press(result, DialogInterface.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("autoRotateScreenAppTrueFalse", false));
	}

	@Test
	public void runsOfAllLawsLoadTheLawsWhosePageAlsoWritesTwoOthers() throws IOException {
		keepOnly(108, 110);
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		ShadowLooper.idleMainLooper();
		// Starts the run of all laws directly, without going through the reminder.
		mainindex.updateAllLaws(index, true);
		WebView web = index.webView;
		Object htmlOut = shadowOf(web).getJavascriptInterface("HTMLOUT");
		assertEquals(LISTS.lawUrls.get(108), shadowOf(web).getLastLoadedUrl());
		pageLoads(web, htmlOut, "<p>Art. 570. Antes.</p><p>Art. 571. Depois.</p>");
		// Law 108's page also writes law 96, which now holds the text from Art. 571.
		assertTrue(readLaw(index, 96).contains("Art. 571. Depois."));
		assertEquals(LISTS.lawUrls.get(110), shadowOf(web).getLastLoadedUrl());
		pageLoads(web, htmlOut, "<p>CAPÍTULO XIII</p><p>CAPÍTULO XIV Fim.</p>");
		// Law 110's page also writes law 94, and with no law left the progress dialog closes.
		assertTrue(readLaw(index, 94).contains("CAPÍTULO XIV Fim."));
		assertFalse(index.progressDialog.isShowing());

		maincontent reader = openReader(5);
		// The same run started from the reader loads law 108 first and goes on to law 110 after
		// it.
		ReaderMenuTest.pressMenu(reader, R.id.atualizar_todas_as_leis);
		assertEquals(LISTS.lawUrls.get(108), shadowOf(reader.webView).getLastLoadedUrl());
		pageLoads(reader.webView, reader.updateInterface, "<p>Art. 570. Antes.</p><p>Art. 571. Novo.</p>");
		assertTrue(readLaw(reader, 108).contains("Art. 571. Novo."));
		assertEquals(LISTS.lawUrls.get(110), shadowOf(reader.webView).getLastLoadedUrl());
	}

	@Test
	public void theReaderUpdatesAllLawsPastTheStjStepAndReturnsToTheOpenLaw() throws IOException {
		keepOnly(3, 46);
		// The server is started with nothing served at the STJ address, so law 46's PDF download
		// fails.
		WebStandIn stj = WebStandIn.start();
		try {
			maincontent reader = openReader(5);
			// From the first law.
			ReaderMenuTest.pressMenu(reader, R.id.atualizar_todas_as_leis);
			WebView web = reader.webView;
			assertEquals(LISTS.lawUrls.get(3), shadowOf(web).getLastLoadedUrl());
			assertEquals("Por favor, aguarde a atualização das leis. Atualizando lei 4 de 119 (CÓDIGO PENAL)...",
					message(reader.updateProgressDialog));

			pageLoads(web, reader.updateInterface, "<p>Art. 1º Pena nova.</p>");
			assertTrue(readLaw(reader, 3).contains("id=\"p0lei3\" >Art. 1º Pena nova.</p>"));
			// The STJ PDF can't be had: the run goes on to law 47, whose page holds no "Publicada".
			assertEquals(LISTS.lawUrls.get(47), shadowOf(web).getLastLoadedUrl());
			pageLoads(web, reader.updateInterface, "<p>Nada novo.</p>");
			// Neither law 46 nor law 47 gets a file: the failed download writes nothing, and law
			// 47's page is not saved.
			assertFalse(new File(FileUtilsVadeMecum.getLawDirectory(reader) + lawFile(46)).exists());
			assertFalse(new File(FileUtilsVadeMecum.getLawDirectory(reader) + lawFile(47)).exists());

			assertFalse(reader.updateProgressDialog.isShowing());
			// After the run the reader is back on the law that was open when it started.
			assertEquals(5, maincontent.currentChapter);
			AlertDialog result = latestAlert();
			assertTrue(scrollableText(result).endsWith("\n\nCÓDIGO PENAL\n"));
			press(result, DialogInterface.BUTTON_POSITIVE);
			assertTrue(reader.isFinishing());
			// Confirming the result restarts the reader on law 5, not on the last law updated.
			assertEquals("5", shadowOf(reader).getNextStartedActivity().getStringExtra("date"));
		} finally {
			stj.stop();
		}
	}
}
