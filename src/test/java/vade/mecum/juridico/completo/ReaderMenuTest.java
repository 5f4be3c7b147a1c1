/*
 * Checks the reader's "Recursos Adicionais" menu by pressing its buttons as a user would. It then
 * reads back the preferences, dialogs, window flags and started intents those presses produce.
 * openMenu, pressMenu and pressMenuChoice are package-visible, so the other reader tests drive the
 * menu the same way. Every press idles the main looper, so the dialogs and restarts it posts have
 * happened before the next check. Settings that restart the reader are checked on the activity
 * that MarksNotesTest.restarted returns, because the reader finishes itself after changing them.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The reader's "Recursos Adicionais" menu, opened from its toolbar button, and the jobs it starts. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMenuTest {

	/**
	 * Rebuilt before each test: the preferences and a freshly opened LAW reader.
	 */
	private SharedPreferences prefs;
	private maincontent reader;

	@Before
	public void setUp() {
		prefs = MarksNotesTest.setUpReader();
		reader = MarksNotesTest.open(MarksNotesTest.LAW);
	}

	/** Opens the menu as the user does, with the toolbar's "Recursos Adicionais". */
	static AdditionalResourcesDialog openMenu(maincontent reader) {
		press(reader.findViewById(R.id.menuButton));
		// Fails at once if the toolbar button did not show the menu, so callers always get an open
		// dialog.
		assertTrue(reader.additionalResourcesDialog.isShowing());
		return reader.additionalResourcesDialog;
	}

	/** Opens the menu and presses one of its buttons. */
	static void pressMenu(maincontent reader, int button) {
		press(openMenu(reader).findViewById(button));
	}

	/** Opens the menu's "only …" choices (remarcacoes) and presses one. */
	static void pressMenuChoice(maincontent reader, int choice) {
		// The choices appear inside the same additionalResourcesDialog, so the second lookup is
		// made there.
		pressMenu(reader, R.id.remarcacoes);
		press(reader.additionalResourcesDialog.findViewById(choice));
	}

	private static void press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Called right after the press that opens the dialog under test, so the latest dialog is that
	 * one.
	 */
	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String label(int button) {
		// A button's label follows the state it toggles: s179 before the lock, s178 after it.
		return ((Button) reader.additionalResourcesDialog.findViewById(button)).getText().toString();
	}

	@Test
	public void rotationIsLockedAsTheScreenIsAndFreedAgain() {
		openMenu(reader);
		assertEquals(reader.getString(R.string.s179), label(R.id.toggle_wa));
		assertTrue(label(R.id.rate_app).contains(reader.getString(R.string.s140)));
		assertEquals(reader.getString(R.string.s137), label(R.id.fetch_law));

		// Locking closes the menu, stores false and fixes the current orientation, which is
		// portrait here.
		press(reader.additionalResourcesDialog.findViewById(R.id.toggle_wa));
		assertFalse(reader.additionalResourcesDialog.isShowing());
		assertFalse(prefs.getBoolean("autoRotateScreenAppTrueFalse", true));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, reader.getRequestedOrientation());
		assertEquals("A rotação da tela foi travada na posição atual.", ShadowToast.getTextOfLatestToast());
		// A reader opened later keeps the lock.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, MarksNotesTest.open(MarksNotesTest.LAW).getRequestedOrientation());

		openMenu(reader);
		assertEquals(reader.getString(R.string.s178), label(R.id.toggle_wa));
		// Pressing again frees rotation: the preference returns to true and the orientation to
		// unspecified.
		press(reader.additionalResourcesDialog.findViewById(R.id.toggle_wa));
		assertTrue(prefs.getBoolean("autoRotateScreenAppTrueFalse", false));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, reader.getRequestedOrientation());
	}

	@Test
	public void topBarsAreHiddenAndTheReaderRestartsWithoutThem() {
		pressMenu(reader, R.id.taptutorial);
		AlertDialog bars = dialog();
		assertTrue(bars instanceof TopBarDialog);
		Button notifications = (Button) bars.findViewById(R.id.dialog_view_top_bar_enable_android_notification_bar);
		assertEquals("Ocultar a Barra de Notificações do Android", notifications.getText().toString());
		// Hiding the notification bar saves the flag and finishes the reader; the restarted reader
		// has FLAG_FULLSCREEN set.
		press(notifications);
		assertFalse(prefs.getBoolean("exibirBarraDeNotificacoes", true));
		assertTrue(reader.isFinishing());
		maincontent restarted = MarksNotesTest.restarted(reader);
		assertTrue((restarted.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

		pressMenu(restarted, R.id.taptutorial);
		assertEquals("Exibir a Barra de Notificações do Android",
				((Button) dialog().findViewById(R.id.dialog_view_top_bar_enable_android_notification_bar)).getText().toString());
		// The title bar option works the same way: after the restart the action bar is hidden.
		press(dialog().findViewById(R.id.dialog_view_top_bar_enable_top_bar));
		assertFalse(prefs.getBoolean("exibirBarraDeTitulo", true));
		assertFalse(MarksNotesTest.restarted(restarted).getActionBar().isShowing());
	}

	@Test
	public void tabBarOptionsChangeTheBarAndClearItAfterAYes() {
		// The opened law already has a tab saved under temAbaCapitulo1.
		assertTrue(prefs.getBoolean("temAbaCapitulo1", false));
		pressMenu(reader, R.id.tab_bar_options);
		AlertDialog options = dialog();
		assertTrue(options instanceof ReaderOptionsDialog);
		assertFalse(reader.additionalResourcesDialog.isShowing());
		// Each option saves its flag; the effect is checked on a restarted reader, which builds
		// the bar again.
		press(options.findViewById(R.id.btnToggleSlideText));
		assertFalse(prefs.getBoolean("exibirNomesDeslizantes", true));
		maincontent restarted = MarksNotesTest.restarted(reader);

		pressMenu(restarted, R.id.tab_bar_options);
		press(dialog().findViewById(R.id.btnToggleAutoAddLaw));
		assertFalse(prefs.getBoolean("adicionarLeiAutomaticamenteNaBarraDeAbas", true));
		restarted = MarksNotesTest.restarted(restarted);

		pressMenu(restarted, R.id.tab_bar_options);
		// Clearing asks first; the positive button removes the saved tabs and sets numeroAbas to
		// 0.
		press(dialog().findViewById(R.id.btnClearTabs));
		press(dialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(prefs.getBoolean("temAbaCapitulo1", true));
		assertEquals(0, prefs.getInt("numeroAbas", -1));
		// Without automatic adding, the restarted reader offers "+" only.
		assertEquals(1, MarksNotesTest.restarted(restarted).tabBar.getChildCount());
	}

	@Test
	public void scrollBarAndReadAloudHighlightAreSwitchedOff() {
		pressMenu(reader, R.id.scrollbar);
		assertFalse(prefs.getBoolean("exibirBarraDeRolagem", true));
		assertEquals("Exibir a Barra de Rolagem do Texto", label(R.id.scrollbar));
		// Fires the page-finished callback by hand, as after a load, then scrolls to check that
		// the bar stays hidden.
		shadowOf(reader.webViews[0]).getWebViewClient().onPageFinished(reader.webViews[0], "file:///android_asset/");
		ShadowLooper.idleMainLooper();
		reader.webViews[0].scrollTo(0, 200);
		assertEquals(View.GONE, reader.scrollBarView.getVisibility());

		// This is the same flag offline reading checks before it highlights the part being spoken.
		pressMenu(reader, R.id.toggle_highlight);
		assertFalse(prefs.getBoolean("deveAcompanharLeituraDoTextoEmVozAltaVisualmente", true));
		assertEquals("O realce do trecho de texto lido foi desabilitado.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void bothProButtonsLeadToTheOffer() {
		// Both routes end at the same offer with a disabled free button; comprar_acesso goes
		// through the PRO prompt first.
		pressMenu(reader, R.id.obter_versao_pro);
		assertEquals("Versão PRO", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertFalse(dialog().getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());

		pressMenu(reader, R.id.comprar_acesso);
		AlertDialog pitch = dialog();
		assertEquals(reader.proVersionMessage, shadowOf(pitch).getMessage().toString());
		press(pitch.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(pitch.isShowing());
		assertEquals("Versão PRO", dialog().getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertFalse(dialog().getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
	}

	@Test
	public void ratingRecommendingOtherAppsNewsAndHelp() {
		pressMenu(reader, R.id.rate_app);
		// getNextStartedActivity takes the intents off the queue in order, so each check reads the
		// intent from the press just before it.
		assertEquals("market://details?id=vade.mecum.juridico.completo", shadowOf(reader).getNextStartedActivity().getDataString());
		pressMenu(reader, R.id.fetch_law);
		Intent whatsApp = shadowOf(reader).getNextStartedActivity();
		// Recommending targets one messaging app by package, with the recommendation in
		// EXTRA_TEXT.
		assertEquals("com.whatsapp", whatsApp.getPackage());
		assertTrue(whatsApp.getStringExtra(Intent.EXTRA_TEXT).startsWith("Recomendo o Vade Mecum Jurídico Completo"));
		pressMenu(reader, R.id.outros_apps);
		assertEquals("market://search?q=pub:ACMEAPPS", shadowOf(reader).getNextStartedActivity().getDataString());

		// News and help open titled dialogs, and the menu is closed once they show.
		pressMenu(reader, R.id.exibir_secao_novidades);
		assertEquals("NOVIDADES", shadowOf(dialog()).getTitle().toString());
		pressMenu(reader, R.id.ajuda);
		assertEquals("AJUDA", shadowOf(dialog()).getTitle().toString());
		assertFalse(reader.additionalResourcesDialog.isShowing());
	}

	@Test
	public void fullScreenHidesTheSystemBarsUntilLeft() {
		Button fullScreen = (Button) reader.findViewById(R.id.fullScreenButton);
		// Full screen is saved in estouEmFullScreen and sets the immersive sticky flag; leaving it
		// sets every system UI flag back to 0.
		press(fullScreen);
		assertTrue(prefs.getBoolean("estouEmFullScreen", false));
		assertTrue((reader.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) != 0);
		assertEquals("Sair da tela cheia", fullScreen.getText().toString());
		press(fullScreen);
		assertFalse(prefs.getBoolean("estouEmFullScreen", true));
		assertEquals(0, reader.getWindow().getDecorView().getSystemUiVisibility());
	}
}
