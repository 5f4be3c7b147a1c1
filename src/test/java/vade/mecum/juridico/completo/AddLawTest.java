/*
 * Drives the add-law flow end to end under Robolectric: a search typed into the index's prompt or
 * the reader's search dialog runs on a worker thread against WebStandIn's pages. A hit finishes
 * the caller and starts WebviewConfirmarNovaLeiActivity with the address in "urlLei". The helpers
 * act on the latest AlertDialog and idle the main looper after each press, because each step posts
 * the next dialog there, while waitFor polls until the search thread's result arrives. The first
 * test then confirms, names and saves the law and checks the written file and the preferences. The
 * other two cover failed or refused connections, an address typed by hand and a results link with
 * only its closing quote.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.WebStandIn;

/** A law found on the web, from the index and from the reader, then checked, named and saved. */
@RunWith(RobolectricTestRunner.class)
// The JDK's own TLS reaches the search stand-in; Conscrypt's EC parameters break its start.
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AddLawTest {

	/**
	 * The address the "codigo florestal" search must hand on; the tests compare the intent extra,
	 * the WebView's loaded URL and the saved urlLeiUsuario501 preference against it.
	 */
	private static final String LAW_URL = "http://www.planalto.gov.br/ccivil_03/_ato2011-2014/2012/lei/l12651.htm";
	/**
	 * One instance for the whole class, started in startWeb before any test and stopped in stopWeb
	 * after all of them.
	 */
	private static WebStandIn web;

	@BeforeClass
	public static void startWeb() throws Exception {
		web = WebStandIn.start();
		// Two pages are registered: the law itself, and the summary page that the third test's
		// results link points to.
		web.addPage(LAW_URL, "Lei 12.651 - Código Florestal", "<p>Art. 1º Esta Lei estabelece normas gerais sobre a proteção da vegetação.</p>");
		web.addPage("http://example.com/resumo.html", "Resumo do Código Florestal", "<p>Um resumo da lei.</p>");
	}

	@AfterClass
	public static void stopWeb() {
		web.stop();
	}

	@Before
	public void setUp() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// AsyncTask work then runs inline during the click or looper idle that starts it, so no
		// test has to wait for it; only the search thread needs waitFor.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/**
	 * Always the most recent AlertDialog, so every helper acts on whatever dialog the last step
	 * opened.
	 */
	static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(int button) {
		dialog().getButton(button).performClick();
		// Idling runs what the click posted, such as the next dialog, before the test looks for
		// it.
		ShadowLooper.idleMainLooper();
	}

	/** Types into the latest dialog's field and presses its button. */
	static void answer(String text, int button) {
		((EditText) shadowOf(dialog()).getView()).setText(text);
		press(button);
	}

	private static String message() {
		// String.valueOf turns a null message into "null", so the startsWith checks simply fail
		// instead of throwing.
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	/** The search runs on its own thread: waits, running what it hands to the main thread. */
	private static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Polls at most 500 times at 20 ms each, about ten seconds in all, and idles the main
		// looper every round so that results posted by the search thread are shown and the
		// condition can turn true.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			ShadowLooper.idleMainLooper();
		}
		// One last idle runs anything posted after the final check; the assert then fails the test
		// if the time ran out.
		ShadowLooper.idleMainLooper();
		assertTrue(done.getAsBoolean());
	}

	/** The add-law screen the finishing activity started, with the address it must show. */
	private static WebviewConfirmarNovaLeiActivity addLawScreen(Activity from, String url) {
		// A found or typed address must finish the calling activity; the intent it started is then
		// built with setup() into a real screen.
		assertTrue(from.isFinishing());
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(url, intent.getStringExtra("urlLei"));
		WebviewConfirmarNovaLeiActivity screen = Robolectric.buildActivity(WebviewConfirmarNovaLeiActivity.class, intent).setup().get();
		// The screen loads the urlLei extra exactly as given.
		assertEquals(url, shadowOf(screen.webView).getLastLoadedUrl());
		return screen;
	}

	@Test
	public void indexSearchSaysWhenNothingIsFoundThenSavesTheFirstResultAsANewLawTheIndexLists() throws Exception {
		// The same preference file the app writes; the law's number, name, address and the law
		// count are read from it.
		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		// The menu item and its positive button bring up the text prompt that answer fills in.
		IndexMenuTest.menu(index, R.id.RecursosAdicionaisGerarBackupButton);
		press(DialogInterface.BUTTON_POSITIVE);
		answer("lei que nao existe", DialogInterface.BUTTON_POSITIVE);
		// A search with no match shows a dialog instead of leaving, and pressing OK keeps the
		// index open for another try.
		waitFor(() -> message().startsWith("A pesquisa não encontrou nenhum resultado"));
		press(DialogInterface.BUTTON_POSITIVE);
		assertFalse(index.isFinishing());

		IndexMenuTest.menu(index, R.id.RecursosAdicionaisGerarBackupButton);
		press(DialogInterface.BUTTON_POSITIVE);
		answer("codigo florestal", DialogInterface.BUTTON_POSITIVE);
		// A match finishes the index, so isFinishing is the sign that the search is done.
		waitFor(index::isFinishing);
		WebviewConfirmarNovaLeiActivity screen = addLawScreen(index, LAW_URL);

		// The page has loaded: the user checks it and goes on.
		WebView page = screen.webView;
		WebViewClient client = shadowOf(page).getWebViewClient();
		// Robolectric's WebView fetches nothing, so the client's callbacks are called by hand; the
		// check-the-law dialog appears only after onPageFinished.
		client.onPageStarted(page, LAW_URL, null);
		client.onPageFinished(page, LAW_URL);
		ShadowLooper.idleMainLooper();
		assertTrue(message().startsWith("Por favor, confira se a lei encontrada"));
		press(DialogInterface.BUTTON_POSITIVE);
		screen.findViewById(R.id.webviewconfirmarnovalei_save_button).performClick();
		ShadowLooper.idleMainLooper();
		// Save, then the confirming dialog's positive button leads to the name prompt.
		press(DialogInterface.BUTTON_POSITIVE);

		// A blank name is asked again.
		AlertDialog nameDialog = dialog();
		// Two spaces count as blank: a new dialog replaces the old one and no name is stored for
		// 501.
		answer("  ", DialogInterface.BUTTON_POSITIVE);
		assertNotSame(nameDialog, dialog());
		assertEquals("", prefs.getString("nomeLeiCapUsuario501", ""));
		// The name prompt is followed by a number prompt; both answers are kept under the law's
		// number, 501.
		answer("CÓDIGO FLORESTAL", DialogInterface.BUTTON_POSITIVE);
		answer("Lei nº 12.651/2012", DialogInterface.BUTTON_POSITIVE);

		// A moment later the page is asked for its HTML, which it hands to JSFILEUTILS.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// After one second of looper time the screen loads a javascript: URL that calls
		// salvarHtmlSitePlanalto. Robolectric runs no script, so the test calls the interface
		// object itself with HTML of its own.
		assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.JSFILEUTILS.salvarHtmlSitePlanalto("));
		((FileUtilsVadeMecum.MyJavaScriptInterfaceFileUtils) shadowOf(page).getJavascriptInterface("JSFILEUTILS"))
				.salvarHtmlSitePlanalto("<head><title>L12651</title></head><body><p>Art. 1º Normas gerais <a href=\"l1.htm\">(vide)</a>.</p>"
						+ "<p class=\"x\">Art. 2º As florestas.<img src=\"brasao.gif\"></p></body>");
		ShadowLooper.idleMainLooper();

		// The written law shows the rewrite: every paragraph gets the k(this) handler and a
		// pNlei501 id, links and images are dropped but their text is kept, and a script defining
		// k goes into the head.
		String saved = new String(Files.readAllBytes(new File(FileUtilsVadeMecum.getLawDirectory(screen) + "a501.txt").toPath()), StandardCharsets.UTF_8);
		// Paragraphs with attributes are numbered first, then the bare ones.
		assertTrue(saved.contains("<p onclick=\"k(this)\" id=\"p1lei501\" >Art. 1º Normas gerais (vide).</p>"));
		assertTrue(saved.contains("<p onclick=\"k(this)\" id=\"p0lei501\" class=\"x\">Art. 2º As florestas.</p>"));
		assertTrue(saved.contains("<head><script type=\"text/javascript\">function k(element){"));
		// ultimoCapUsuario records the number this law got, and quantidadeDeLeisUsuario goes from
		// 0 to 1.
		assertEquals(501, prefs.getInt("ultimoCapUsuario", 0));
		assertEquals(LAW_URL, prefs.getString("urlLeiUsuario501", ""));
		assertEquals(1, prefs.getInt("quantidadeDeLeisUsuario", 0));
		assertEquals("A lei foi incluída com sucesso.", ShadowToast.getTextOfLatestToast());
		// The page's own scripts reach JSFILEUTILS too: a call the app did not ask for saves nothing.
		((FileUtilsVadeMecum.MyJavaScriptInterfaceFileUtils) shadowOf(page).getJavascriptInterface("JSFILEUTILS"))
				.salvarHtmlSitePlanalto("<head></head><body><p>Outra página.</p></body>");
		// Neither the count nor the file changes: the file is byte for byte what the first save
		// wrote.
		assertEquals(1, prefs.getInt("quantidadeDeLeisUsuario", 0));
		assertEquals(saved, new String(Files.readAllBytes(new File(FileUtilsVadeMecum.getLawDirectory(screen) + "a501.txt").toPath()), StandardCharsets.UTF_8));

		// On success the screen finishes and restarts the index; built from that intent, its list
		// ends with the new name, and the typed number is read back from preferences.
		assertTrue(screen.isFinishing());
		Intent next = shadowOf(screen).getNextStartedActivity();
		mainindex listed = Robolectric.buildActivity(mainindex.class, next).setup().get();
		int last = ((ListView) listed.findViewById(R.id.lawList)).getAdapter().getCount() - 1;
		assertEquals("CÓDIGO FLORESTAL", listed.getLawName(last));
		assertEquals("Lei nº 12.651/2012", prefs.getString("numeroLeiCapUsuario501", ""));
	}

	@Test
	public void readerOpensAnAddressDirectlyAndSaysWhenTheSearchCannotConnect() throws Exception {
		// setUpstreamDown makes the search's connection fail; the finally turns it back on even if
		// an assert throws.
		maincontent reader = ShareLawTest.reader(1);
		web.setUpstreamDown(true);
		try {
			reader.findViewById(R.id.lawSearchButton).performClick();
			ShadowLooper.idleMainLooper();
			answer("codigo florestal", DialogInterface.BUTTON_POSITIVE);
			waitFor(() -> message().startsWith("Ocorreu um problema durante a pesquisa"));
		} finally {
			web.setUpstreamDown(false);
		}
		// "Buscar novamente" asks for the law again.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(reader.isFinishing());
		answer(" " + LAW_URL + " ", DialogInterface.BUTTON_POSITIVE);
		addLawScreen(reader, LAW_URL);
	}

	@Test
	public void searchesSayWhenTheConnectionIsRefusedAndTakeALinkWithoutItsUsualMarkers() throws Exception {
		String port = System.getProperty("https.proxyPort");
		// Port 0 lets the system pick a free port, and closing the socket leaves nothing
		// listening, so every connection through the proxy on that port is refused.
		java.net.ServerSocket closed = new java.net.ServerSocket(0);
		closed.close();
		System.setProperty("https.proxyPort", String.valueOf(closed.getLocalPort()));
		try {
			maincontent reader = ShareLawTest.reader(1);
			reader.findViewById(R.id.lawSearchButton).performClick();
			ShadowLooper.idleMainLooper();
			answer("codigo florestal", DialogInterface.BUTTON_POSITIVE);
			waitFor(() -> message().startsWith("Ocorreu um problema durante a pesquisa"));
			// The same refusal is checked from the index's search as well.
			mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
			IndexMenuTest.menu(index, R.id.RecursosAdicionaisGerarBackupButton);
			press(DialogInterface.BUTTON_POSITIVE);
			answer("codigo florestal", DialogInterface.BUTTON_POSITIVE);
			waitFor(() -> message().startsWith("Ocorreu um problema durante a pesquisa"));
		} finally {
			System.setProperty("https.proxyPort", port);
		}

		// A results page whose link is closed by its quote alone.
		web.addPage("https://br.bing.com/search?q=lei+zqx+filetype:html", "zqx",
				"<li class=\"b_algo\"><h2><a href=\"http://example.com/resumo.html\">Resumo</a></h2></li>");
		// The query "zqx" gets the results page just added; the reader's search and then the
		// index's must both pick out its href and open the add-law screen with it.
		maincontent reader = ShareLawTest.reader(1);
		reader.findViewById(R.id.lawSearchButton).performClick();
		ShadowLooper.idleMainLooper();
		answer("zqx", DialogInterface.BUTTON_POSITIVE);
		waitFor(reader::isFinishing);
		addLawScreen(reader, "http://example.com/resumo.html");
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		IndexMenuTest.menu(index, R.id.RecursosAdicionaisGerarBackupButton);
		press(DialogInterface.BUTTON_POSITIVE);
		answer("zqx", DialogInterface.BUTTON_POSITIVE);
		waitFor(index::isFinishing);
		addLawScreen(index, "http://example.com/resumo.html");
	}
}
