/*
 * Drives the law reader activity (maincontent) through Robolectric, opening it as a user does:
 * each test seeds the "PreferenciasEbook" preferences, optionally writes a law file, taps that law
 * in the index's list, and builds the reader from the intent the index started. Helpers stand in
 * for the page finishing its load and for presses on views and dialog buttons, and each one idles
 * the main looper so that posted work runs before the asserts. The tests then check what the
 * reader wrote back to the same preferences, such as scroll positions, mark and note counts,
 * colour scheme, text size, favourites and tabs. They also check the HTML it handed to its first
 * WebView.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** The reader, opened from the index on law files that each test writes where the app keeps them. */
@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

	/**
	 * Two paragraphs with the ids p1lei1 and p2lei1. Preference keys built on these ids, such as
	 * "p2lei1" for a mark and "anotacao1p2lei1" for a note, attach to the second paragraph.
	 */
	private static final String LAW = "<p onclick=\"k(this)\" id=\"p1lei1\">Art. 1º Esta lei trata do teste.</p>"
			+ "<p onclick=\"k(this)\" id=\"p2lei1\">Art. 2º Revogam-se as disposições em contrário.</p>";

	/**
	 * This is the same preferences file the app reads. Values put here before opening are what the
	 * index and reader see, and values read back are what they saved.
	 */
	private SharedPreferences prefs;
	/**
	 * Holds the lifecycle controller of the reader opened last, so a test can pause, stop or
	 * destroy it. Every call to open replaces it.
	 */
	private ActivityController<maincontent> controller;

	@Before
	public void setUp() {
		// Gives the default storage mode a mounted memory card to hold law files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The law's page is built at once, as if its background thread had run.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// The file name must match the app's own, or the seeded values would never reach it.
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	/**
	 * Writes the law text (when given) where the app keeps laws in the given storage mode, then
	 * taps the law at that position of the index.
	 */
	private maincontent openFromIndex(int position, int law, String text) {
		// The index is fully set up first, because its list click builds the reader's intent and
		// it is also the context used to write the law file.
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		if (text != null) {
			// The file name is "a", then the law number padded to three characters, then ".txt".
			// For example, law 1 gives "a001.txt" and law 501 gives "a501.txt".
			String file = "a" + HtmlTextUtils.padToThreeChars(String.valueOf(law), 3) + ".txt";
			byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
			// Storage mode 2 stores the file through the index's writeFile. Any other mode,
			// including the unset default 0, writes into the directory from getLawDirectory.
			if (prefs.getInt("tipoArmazenamento", 0) == 2) {
				index.writeFile(file, bytes);
			} else {
				FileUtilsVadeMecum.writeBytesToFile(FileUtilsVadeMecum.getLawDirectory(index) + file, bytes);
			}
		}
		ListView list = (ListView) index.findViewById(R.id.lawList);
		// The position counts rows of the list, not law numbers. Here row 1 is law 1 and row 2 is
		// law 2, while user laws come after all built-in titles. getView with a null convertView
		// builds the row view that performItemClick needs.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// Robolectric only records startActivity, so the reader is built here from the recorded
		// intent.
		return open(shadowOf(index).getNextStartedActivity());
	}

	private maincontent open(Intent intent) {
		// setup runs create, start and resume. With the executor override from setUp, the page has
		// been built by then, and idling the looper runs whatever the reader posted meanwhile.
		controller = Robolectric.buildActivity(maincontent.class, intent).setup();
		ShadowLooper.idleMainLooper();
		return controller.get();
	}

	/** Plays the page's part: it has finished loading. */
	private static void finishLoading(maincontent reader) {
		// Robolectric's WebView never loads anything, so the client's onPageFinished is called
		// directly on the reader's first page.
		WebView web = reader.webViews[0];
		shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
		ShadowLooper.idleMainLooper();
	}

	private static String page(maincontent reader) {
		// This returns the HTML from the reader's last loadDataWithBaseURL call. If the reader
		// never made that call, the lookup fails with a NullPointerException.
		return shadowOf(reader.webViews[0]).getLastLoadDataWithBaseURL().data;
	}

	private static void press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Acts on the newest AlertDialog, so it must follow the action that showed the dialog.
	 */
	private static void pressDialogButton(int which) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void indexOpensTheLawWithItsParagraphsMarksAndNotes() {
		// The seeds turn the notification bar off, put secondMarkCode on paragraph 2 and give that
		// paragraph its first note.
		prefs.edit().putBoolean("exibirBarraDeNotificacoes", false)
				.putInt("p2lei1", maincontent.secondMarkCode)
				.putString("anotacao1p2lei1", "<div id=\"anotacao1p2lei1\">Minha nota</div>").commit();

		maincontent reader = openFromIndex(1, 1, LAW);

		// The "date" extra carries the law number as a string.
		assertEquals("1", reader.getIntent().getStringExtra("date"));
		// The default passed here is true, so reading false proves the reader stored the index's
		// false setting under this key.
		assertFalse(prefs.getBoolean("exibirBarraDeNotificacoesEraNoMainIndex", true));
		assertEquals("file:///android_asset/", shadowOf(reader.webViews[0]).getLastLoadDataWithBaseURL().baseUrl);
		String page = page(reader);
		assertTrue(page.contains("Art. 1º Esta lei trata do teste."));
		assertTrue(page.contains("Art. 2º Revogam-se as disposições em contrário."));
		// The note sits between the paragraph before and its own paragraph.
		int note = page.indexOf("Minha nota");
		assertTrue(note > page.indexOf("id=\"p1lei1\"") && note < page.indexOf("id=\"p2lei1\""));
		// secondMarkCode becomes a script that paints p2lei1's background rgb(127, 255, 0).
		assertTrue(page.contains("document.getElementById('p2lei1').style.backgroundColor='rgb(127, 255, 0)'"));
		// The reader counts the law's marks and notes into these keys: one of each from the seeds.
		assertEquals(1, prefs.getInt("nroMarcacoesDestaLei", 0));
		assertEquals(1, prefs.getInt("nroAnotacoesDestaLei", 0));
		assertEquals(new LegalReferenceLists().lawTitles.get(1), reader.getTitle());
		// Opening law 1 raises its open count from 0 to 1.
		assertEquals(1, prefs.getInt("frequenciaCap1", 0));
	}

	@Test
	public void lawTextComesFromWhereTheStorageModeKeepsItOrTheReaderSaysItIsMissing() {
		// With no file written and storage mode 0, the page carries the "not stored" message
		// instead of the law.
		String page = page(openFromIndex(2, 2, null));
		assertTrue(page.contains("O texto desta lei ainda não está armazenado neste aparelho"));

		// In mode 2, openFromIndex writes through index.writeFile, and the reader finds the text
		// there.
		prefs.edit().putInt("tipoArmazenamento", 2).commit();
		page = page(openFromIndex(2, 2, "<p onclick=\"k(this)\" id=\"p1lei2\">Art. 1º Texto interno.</p>"));
		assertTrue(page.contains("Art. 1º Texto interno."));
	}

	@Test
	public void resumesWhereTheReaderLeftAndBackReturnsToTheIndex() {
		// yCap1 is law 1's saved scroll position.
		prefs.edit().putInt("yCap1", 300).commit();
		maincontent reader = openFromIndex(1, 1, LAW);
		WebView web = reader.webViews[0];
		// Leaving before the page has loaded keeps the saved position.
		controller.pause().resume();
		// The reader was paused before the page loaded, yet the saved value is still 300.
		assertEquals(300, prefs.getInt("yCap1", 0));

		finishLoading(reader);
		// Once loaded, the page is scrolled to the saved 300 and the progress view is hidden.
		assertEquals(300, web.getScrollY());
		assertEquals(View.GONE, reader.progressView.getVisibility());

		web.scrollTo(0, 450);
		// Back finishes the reader without starting another activity. Tearing it down afterwards
		// stores the current scroll of 450.
		reader.onBackPressed();
		controller.pause().stop().destroy();
		assertTrue(reader.isFinishing());
		assertNull(shadowOf(reader).getNextStartedActivity());
		assertEquals(450, prefs.getInt("yCap1", 0));
	}

	@Test
	public void positionBarShowsWhileScrollingHidesAfterTheDelayAndJumpsWhenDragged() {
		maincontent reader = openFromIndex(1, 1, LAW);
		finishLoading(reader);
		WebView web = reader.webViews[0];
		web.scrollTo(0, 200);
		// Any scroll shows the position bar.
		assertEquals(View.VISIBLE, reader.scrollBarView.getVisibility());
		// After 3500 ms of looper time the bar is gone, so its hide delay is no longer than that.
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, reader.scrollBarView.getVisibility());

		web.scrollTo(0, 400);
		assertEquals(View.VISIBLE, reader.scrollBarView.getVisibility());
		// The bar is shown at the page's top (a page of no height under Robolectric), where it
		// already stood; the user's next move takes the page, here 1000 pixels high, there.
		WebViewComOnScrollChangeListener tall = new WebViewComOnScrollChangeListener(reader) {
			@Override
			public int getContentHeight() {
				return 1000;
			}

			@Override
			public float getScale() {
				return 1;
			}
		};
		// The reader now scrolls this tall page when the bar's progress changes.
		reader.webViews[0] = tall;
		reader.scrollBarProgress.setProgress(30);
		ShadowLooper.idleMainLooper();
		// Progress 30 on a page 1000 pixels high at scale 1 gives a scroll of 300.
		assertEquals(300, tall.getScrollY());
		ShadowLooper.idleMainLooper(3500, TimeUnit.MILLISECONDS);
		assertEquals(View.GONE, reader.scrollBarView.getVisibility());

		// With the bar turned off, a scroll shows only its track.
		prefs.edit().putBoolean("exibirBarraDeRolagem", false).commit();
		reader = openFromIndex(1, 1, LAW);
		finishLoading(reader);
		reader.webViews[0].scrollTo(0, 200);
		assertEquals(View.GONE, reader.scrollBarView.getVisibility());
		// With the bar turned off, only the track shows.
		assertEquals(View.VISIBLE, reader.scrollTrack.getVisibility());
	}

	@Test
	public void colourSchemesReloadTheLawInTheirColours() {
		// The yellow mark on paragraph 2 lets the scheme's effect on marked text be checked.
		prefs.edit().putInt("p2lei1", maincontent.yellowMarkCode).commit();
		maincontent reader = openFromIndex(1, 1, LAW);
		WebView web = reader.webViews[0];

		// The rest-mode button saves #AAAAAA as the background, rebuilds the page with that body
		// style and paints the WebView opaque grey.
		press(reader.findViewById(R.id.themeButton));
		press(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.botaoModoDescanso));
		assertEquals("#AAAAAA", prefs.getString("corFundoAtual", ""));
		assertTrue(page(reader).contains("body { background-color: #AAAAAA; color: #000000; }"));
		assertEquals(0xFFAAAAAA, shadowOf(web).getBackgroundColor());

		// A scheme change reloads the page, so the scroll taken here must survive in yCap1.
		web.scrollTo(0, 250);
		press(reader.findViewById(R.id.colorSchemeButton));
		Button night = (Button) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.botaoModoNoturno);
		assertEquals("Modo Noturno", night.getText().toString());
		press(night);
		// Night mode is stored as reading mode 2.
		assertEquals(2, prefs.getInt("modoLeitura", 0));
		assertEquals(250, prefs.getInt("yCap1", 0));
		String page = page(reader);
		assertTrue(page.contains("body { background-color: #000000; color: #FFFFFF; }"));
		// In night mode the script clears inline text colours and forces black text on the marked
		// paragraph p2lei1.
		assertTrue(page.contains("all[i].style.color='';"));
		assertTrue(page.contains("document.getElementById('p2lei1').style.setProperty(\"color\", \"black\", \"important\");"));
		assertEquals(0xFF000000, shadowOf(web).getBackgroundColor());
	}

	@Test
	public void sharedLawRefusesTheColourScheme() {
		// These seeds make law 501 a user law: it has a name and the marker value that a download
		// writes under urlLeiUsuario501.
		prefs.edit().putInt("ultimoCapUsuario", 501).putString("nomeLeiCapUsuario501", "LEI BAIXADA")
				.putString("urlLeiUsuario501", "ERA UMA LEI COMPARTILHADA").commit();
		// User laws are listed after the built-in titles, so the first user law sits at row
		// lawTitles.size().
		int position = new LegalReferenceLists().lawTitles.size();
		maincontent reader = openFromIndex(position, 501, "<p onclick=\"k(this)\" id=\"p1lei501\">Art. 1º Lei de outro usuário.</p>");
		assertEquals("LEI BAIXADA", reader.getTitle());

		press(reader.findViewById(R.id.colorSchemeButton));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// For such a law the button shows a refusal without the night-mode choice, and the reading
		// mode stays 0.
		assertTrue(shadowOf(dialog).getMessage().toString().contains("compartilhada por outro usuário"));
		assertNull(dialog.findViewById(R.id.botaoModoNoturno));
		assertEquals(0, prefs.getInt("modoLeitura", 0));
	}

	@Test
	public void textSizeIsSavedPerLawAndApplied() {
		maincontent reader = openFromIndex(1, 1, LAW);
		finishLoading(reader);
		// When loading finishes, the text size is applied through a javascript: URL, at 100% by
		// default.
		assertEquals("javascript:{document.body.style.fontSize='100%';}", shadowOf(reader.webViews[0]).getLastLoadedUrl());

		ReaderMenuTest.pressMenu(reader, R.id.fontSettings);
		// Confirming the font dialog saves a multiplier of 1.1 for law 1 and applies it as 110%,
		// the multiplier times 100.
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertEquals(1.1f, prefs.getFloat("multiplicadorTamanhoAtual1", 0), 0.001f);
		assertEquals("javascript:{document.body.style.fontSize='110%';}", shadowOf(reader.webViews[0]).getLastLoadedUrl());

		// A fresh reader for law 1 applies the saved 110% again.
		reader = openFromIndex(1, 1, LAW);
		finishLoading(reader);
		assertEquals("javascript:{document.body.style.fontSize='110%';}", shadowOf(reader.webViews[0]).getLastLoadedUrl());
	}

	@Test
	public void favouriteIsSetAndUnset() {
		maincontent reader = openFromIndex(1, 1, LAW);
		// Drawables are compared by the resource id they were created from.
		assertEquals(R.drawable.favorito_nao, shadowOf(reader.favoriteButton.getDrawable()).getCreatedFromResId());

		press(reader.favoriteButton);
		assertEquals("Adicionar esta lei aos favoritos?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Declining leaves favorito1 unset.
		pressDialogButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prefs.getBoolean("favorito1", false));

		press(reader.favoriteButton);
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertTrue(prefs.getBoolean("favorito1", false));
		assertEquals(R.drawable.favorito_sim, shadowOf(reader.favoriteButton.getDrawable()).getCreatedFromResId());

		press(reader.favoriteButton);
		// The question flips when the law is already a favourite.
		assertEquals("Retirar esta lei dos favoritos?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		assertFalse(prefs.getBoolean("favorito1", true));
		assertEquals(R.drawable.favorito_nao, shadowOf(reader.favoriteButton.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tabsAreAddedSwitchedAndRemoved() {
		String title1 = (String) new LegalReferenceLists().lawTitles.get(1);
		// The open law comes into the bar by itself.
		maincontent reader = openFromIndex(1, 1, LAW);
		LinearLayout bar = reader.tabBar;
		// Law 1's own tab shows its title.
		assertEquals(1, bar.getChildCount());
		assertEquals(title1, ((Button) bar.getChildAt(0)).getText().toString());

		// A long press offers its removal; the law reopens without the tab, then "+" adds it.
		bar.getChildAt(0).performLongClick();
		ShadowLooper.idleMainLooper();
		pressDialogButton(AlertDialog.BUTTON_POSITIVE);
		// Removing the only tab clears temAbaCapitulo1 and brings the tab count to 0. The reader
		// then starts itself again, and that intent is opened next.
		assertFalse(prefs.getBoolean("temAbaCapitulo1", true));
		assertEquals(0, prefs.getInt("numeroAbas", -1));
		reader = open(shadowOf(reader).getNextStartedActivity());
		bar = reader.tabBar;
		assertEquals(1, bar.getChildCount());
		assertEquals("+", ((Button) bar.getChildAt(0)).getText().toString());
		// "+" adds law 1's tab back and finishes this reader.
		press(bar.getChildAt(0));
		assertTrue(prefs.getBoolean("temAbaCapitulo1", false));
		assertEquals(1, prefs.getInt("numeroAbas", 0));
		assertTrue(reader.isFinishing());

		// Law 2 joins the bar after law 1; its tab for law 1 switches back, keeping law 2's place.
		reader = openFromIndex(2, 2, null);
		finishLoading(reader);
		bar = reader.tabBar;
		// The bar holds law 1's tab first and law 2's after it.
		assertEquals(2, bar.getChildCount());
		assertEquals(title1, ((Button) bar.getChildAt(0)).getText().toString());
		reader.webViews[0].scrollTo(0, 120);
		press(bar.getChildAt(0));
		Intent next = shadowOf(reader).getNextStartedActivity();
		// Tapping law 1's tab starts a reader for law 1.
		assertEquals("1", next.getStringExtra("date"));
		controller.pause();
		// Pausing law 2's reader saves its scroll of 120 under yCap2.
		assertEquals(120, prefs.getInt("yCap2", 0));
		// The default here is true, so the flag was written false once the scroll had been saved.
		assertFalse(prefs.getBoolean("acabeiDeTrocarDeAbaNaoDevoSalvarScrollPositionDeNovo", true));
	}
}
