/*
 * Drives the index activity's "Recursos Adicionais" menu under Robolectric. Each test opens the
 * menu through its button, presses one entry and checks the dialog, view change, preference or
 * started intent that follows. The helpers idle the main looper after every start and click, so
 * posted work and dialogs are finished before the assertions read them. The assertions read the
 * outcome through the latest-dialog and next-started-activity shadows. A fresh index is started
 * before each test with external storage reported as mounted. Some tests start a second index to
 * see state that only a newly created activity shows.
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
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;

import org.junit.After;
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

/** The index's "Recursos Adicionais" menu, each button through to what it does, and the index's own actions. */
@RunWith(RobolectricTestRunner.class)
public class IndexMenuTest {

	/**
	 * This is the same preference file the app reads, so tests can seed or inspect its values
	 * directly.
	 */
	private SharedPreferences prefs;
	private mainindex index;

	@Before
	public void setUp() {
		// Storage is set before the activity starts, so anything it checks at startup already sees
		// it as mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		index = start(new Intent(RuntimeEnvironment.getApplication(), mainindex.class));
	}

	@After
	public void tearDown() {
		com.b.a.a.a.c.clearPurchasesForTest();
	}

	private static mainindex start(Intent intent) {
		mainindex index = Robolectric.buildActivity(mainindex.class, intent).setup().get();
		// setup() runs create, start and resume. Idling afterwards lets anything posted to the
		// main looper during those steps run before the test inspects the activity.
		ShadowLooper.idleMainLooper();
		return index;
	}

	private static void press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Opens the menu with the index's "Recursos Adicionais" button and presses one of its buttons. */
	static Button menu(mainindex index, int button) {
		// The menu is shown before its button is looked up in optionsMenu. The button is returned
		// so that callers can check its label after the press.
		press(index.findViewById(R.id.recursosAdicionaisButton));
		Button pressed = (Button) index.optionsMenu.findViewById(button);
		press(pressed);
		return pressed;
	}

	/**
	 * Robolectric keeps only the most recently shown AlertDialog. Tests that chain dialogs rely on
	 * each press having shown the next one.
	 */
	private static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String message(AlertDialog dialog) {
		// String.valueOf turns a null message into the text "null" instead of throwing. A dialog
		// without a message therefore fails the comparison rather than raising an error.
		return String.valueOf(shadowOf(dialog).getMessage());
	}

	private Intent started() {
		// Robolectric removes each started intent from its queue as it is read, so every call
		// consumes one.
		return shadowOf(index).getNextStartedActivity();
	}

	@Test
	public void versaoProShowsWhatPROOffersAndLeadsToThePurchaseOrSaysPROIsOn() {
		// This entry leaves the menu open behind the offer dialog. Accepting the offer leads to a
		// purchase dialog whose negative button text starts with "Aguarde ".
		menu(index, R.id.RecursosAdicionaisProButton);
		assertTrue(index.optionsMenu.isShowing());
		assertEquals(index.proOfferText, message(latest()));
		press(latest().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(latest().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString().startsWith("Aguarde "));

		com.b.a.a.a.c.recordPurchaseForTest("assinatura_mensal_dois_reais_cinquenta_centavos");
		// The index started again after the record call shows the active-PRO message instead of
		// the offer text.
		index = start(new Intent(RuntimeEnvironment.getApplication(), mainindex.class));
		menu(index, R.id.RecursosAdicionaisProButton);
		assertTrue(message(latest()).startsWith("A versão PRO está ativa"));
	}

	@Test
	public void buyingPROOpensTheOfferWithItsCountdown() {
		// Unlike the PRO info entry, this one closes the menu. The offer's negative button starts
		// disabled.
		Button buy = menu(index, R.id.RecursosAdicionaisVersaoProButton);
		assertEquals("Clique aqui para adquirir a versão PRO", buy.getText().toString());
		assertFalse(index.optionsMenu.isShowing());
		assertFalse(latest().getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled());
		assertEquals("Versão PRO", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void searchButtonShowsTheSearchFields() {
		menu(index, R.id.RecursosAdicionaisMetodoNButton);
		assertFalse(index.optionsMenu.isShowing());
		assertEquals(View.VISIBLE, index.findViewById(R.id.searchArea).getVisibility());
	}

	@Test
	public void reloadButtonsShowTheListAgainWithWhatChangedMeanwhile() {
		// Favourites mode lists only laws whose favorito<n> flag is true, so one flag gives one
		// row.
		prefs.edit().putBoolean("favorito1", true).commit();
		press(index.findViewById(R.id.favoritesButton));
		ListView list = (ListView) index.findViewById(R.id.lawList);
		assertEquals(1, list.getAdapter().getCount());
		// The reader marks more favourites while the index waits behind it.
		prefs.edit().putBoolean("favorito2", true).commit();
		// Both reload entries rebuild the list from preferences, so flags written after the list
		// was built show up. The list grows to two rows here and to three after the second entry.
		menu(index, R.id.RecursosAdicionaisNovidadesButton);
		assertEquals(2, list.getAdapter().getCount());
		prefs.edit().putBoolean("favorito3", true).commit();
		menu(index, R.id.RecursosAdicionaisSincronizacaoButton);
		assertFalse(index.optionsMenu.isShowing());
		assertEquals(3, list.getAdapter().getCount());
	}

	@Test
	public void feedbackMailGoesToTheDeveloper() {
		menu(index, R.id.RecursosAdicionaisUpdateButton);
		// The mail intent is wrapped in a chooser, so the real message is read from the chooser's
		// EXTRA_INTENT.
		Intent chooser = started();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("desenvolvedor@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Leis mais utilizadas:"));
	}

	@Test
	public void topBarsAreHiddenAndShownAgainByAFreshIndex() {
		// Pressing the notification-bar toggle finishes this index and starts a new one for
		// result. The window flags are checked on that new activity, started from the captured
		// intent.
		menu(index, R.id.RecursosAdicionaisBarrasTopoButton);
		assertFalse(index.optionsMenu.isShowing());
		Dialog bars = ShadowDialog.getLatestDialog();
		Button notifications = (Button) bars.findViewById(R.id.BarrasButton);
		assertEquals("Ocultar a Barra de Notificações do Android", notifications.getText().toString());
		press(notifications);
		assertTrue(index.isFinishing());
		mainindex restarted = start(shadowOf(index).getNextStartedActivityForResult().intent);
		assertTrue((restarted.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Hiding the notification bar sets fullscreen but keeps the title bar. The title has its
		// own button, TituloButton.
		assertFalse(restarted.getWindow().hasFeature(Window.FEATURE_NO_TITLE));

		// In the restarted index the same button now offers to show the bar again.
		menu(restarted, R.id.RecursosAdicionaisBarrasTopoButton);
		bars = ShadowDialog.getLatestDialog();
		assertEquals("Exibir a Barra de Notificações do Android", ((Button) bars.findViewById(R.id.BarrasButton)).getText().toString());
		press(bars.findViewById(R.id.TituloButton));
		assertTrue(start(shadowOf(restarted).getNextStartedActivityForResult().intent).getWindow().hasFeature(Window.FEATURE_NO_TITLE));
	}

	@Test
	public void rotationButtonLocksTheScreenAndTheNextShowOffersToFreeIt() {
		// The first press stores auto-rotation as off and requests portrait. The second press
		// stores it as on and leaves the orientation unspecified.
		Button rotation = menu(index, R.id.RecursosAdicionaisRotacaoButton);
		assertFalse(prefs.getBoolean("autoRotateScreenAppTrueFalse", true));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, index.getRequestedOrientation());
		assertEquals(index.getString(R.string.screen_rotation_lock_screen), rotation.getText().toString());
		// The menu stays open after a rotation press, so it is closed here and menu() can open it
		// again from the index button.
		index.optionsMenu.dismiss();
		menu(index, R.id.RecursosAdicionaisRotacaoButton);
		assertEquals(index.getString(R.string.screen_rotation_unlock_screen), rotation.getText().toString());
		assertTrue(prefs.getBoolean("autoRotateScreenAppTrueFalse", false));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, index.getRequestedOrientation());

		// Locked again, the lock holds in an index started afresh.
		press(rotation);
		// The third press locks rotation again. An index started afresh also requests portrait.
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, start(new Intent(index, mainindex.class)).getRequestedOrientation());
	}

	@Test
	public void gerarBackupOpensTheBackupDialog() {
		menu(index, R.id.RecursosAdicionaisBackupButton);
		assertEquals("Gerar Backup", String.valueOf(shadowOf(latest()).getTitle()));
		assertEquals("Gerar Backup", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
	}

	@Test
	public void rateButtonOpensTheAppInGooglePlay() {
		Button rate = menu(index, R.id.RecursosAdicionaisGPlayButton);
		assertEquals("Dê a sua nota para o Vade Mecum Jurídico Completo no Google Play e ajude outras pessoas a conhecerem a app", rate.getText().toString());
		Intent intent = started();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=vade.mecum.juridico.completo", intent.getDataString());
	}

	@Test
	public void recommendButtonSharesTheAppThroughWhatsApp() {
		Button recommend = menu(index, R.id.RecursosAdicionaisFeedbackButton);
		assertTrue(recommend.getText().toString().contains("WhatsApp"));
		Intent intent = started();
		assertEquals(Intent.ACTION_SEND, intent.getAction());
		assertEquals("com.whatsapp", intent.getPackage());
		assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=vade.mecum.juridico.completo"));
	}

	@Test
	public void otherAppsButtonSearchesThePublisherInGooglePlay() {
		menu(index, R.id.RecursosAdicionaisOutrosAppsButton);
		assertEquals("market://search?q=pub:ACMEAPPS", started().getDataString());
	}

	@Test
	public void novidadesShowsWhatIsNewWithALinkToTheRecentLaws() {
		menu(index, R.id.RecursosAdicionaisNovidadesVisibilityButton);
		assertEquals("NOVIDADES", String.valueOf(shadowOf(latest()).getTitle()));
		// The news dialog's positive button starts a view intent for the legislation site.
		press(latest().getButton(DialogInterface.BUTTON_POSITIVE));
		assertEquals("http://www4.planalto.gov.br/legislacao", started().getDataString());
	}

	@Test
	public void ajudaShowsTheHelp() {
		menu(index, R.id.RecursosAdicionaisAjudaButton);
		assertEquals("AJUDA", String.valueOf(shadowOf(latest()).getTitle()));
	}

	@Test
	public void updateAllRunsFromTheMenuAndFromTheIndexButtonOnlyAfterItsYes() {
		// The index's own update button asks first. The negative answer leaves webView null, so
		// nothing is loaded.
		press(index.findViewById(R.id.atualizarLeisButton));
		press(latest().getButton(DialogInterface.BUTTON_NEGATIVE));
		assertNull(index.webView);
		press(index.findViewById(R.id.atualizarLeisButton));
		press(latest().getButton(DialogInterface.BUTTON_POSITIVE));
		// The positive answer loads, in webView, the URL of the law at indiceLeiAtual and shows
		// the progress dialog.
		String first = new LegalReferenceLists().lawUrls.get(index.indiceLeiAtual);
		assertEquals(first, shadowOf(index.webView).getLastLoadedUrl());
		assertTrue(index.progressDialog.isShowing());

		// A separate index is used to check the menu entry. The entry closes the menu and loads
		// the same first URL with no confirmation step.
		mainindex fromMenu = start(new Intent(index, mainindex.class));
		menu(fromMenu, R.id.RecursosAdicionaisAtualizarLeisDaAppButton);
		assertFalse(fromMenu.optionsMenu.isShowing());
		assertEquals(first, shadowOf(fromMenu.webView).getLastLoadedUrl());
		assertTrue(fromMenu.progressDialog.isShowing());
	}

	@Test
	public void adicionarLeiOfTheIndexExplainsHowALawIsAdded() {
		press(index.findViewById(R.id.adicionarLeiButton));
		assertEquals("Adicionar Nova Lei", String.valueOf(shadowOf(latest()).getTitle()));
	}
}
