/*
 * Drives the index (mainindex) and the reader (maincontent) under Robolectric to check three
 * things: how the free version puts the PRO offer where the banners would be, how a recorded PRO
 * subscription removes the ads, and how donation purchases and the startup inventory are handled.
 * Purchases are seeded through the static recordPurchaseForTest hooks on com.b.a.a.a.c and
 * IabHelper before an activity is built. Both records are cleared after every test. Every helper
 * idles the main looper after it acts, so posted dialogs and callbacks have run before the
 * assertions read state. The owned helper reads purchases back through an IabHelper of its own,
 * apart from the activities' helpers.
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
import android.widget.Button;

import com.a.a.a.a.IabHelper;

import org.junit.After;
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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The PRO offer and purchase, the donations and the ads, in the index and the reader. */
@RunWith(RobolectricTestRunner.class)
public class ProAndAdsTest {

	/**
	 * Product id seeded through com.b.a.a.a.c in the subscription test; the activities must look
	 * up this same id for the recorded purchase to take away the ads.
	 */
	private static final String PRO = "assinatura_mensal_dois_reais_cinquenta_centavos";

	/**
	 * Same "PreferenciasEbook" file the activities use, so a test can seed flags before startup
	 * and then read what the startup inventory wrote.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		// Reports external storage as mounted, so code that checks the storage state takes its
		// normal path.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Runs every AsyncTask inline on the calling thread, so background work has finished by
		// the time the looper is idled.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
	}

	@After
	public void tearDown() {
		// Purchase records are static; without clearing them here, one test's purchases would
		// still be there for the next test.
		com.b.a.a.a.c.clearPurchasesForTest();
		IabHelper.clearPurchasesForTest();
	}

	private static mainindex index() {
		// setup() runs create, start and resume; idling then runs whatever those steps posted to
		// the main looper.
		mainindex index = Robolectric.buildActivity(mainindex.class).setup().get();
		ShadowLooper.idleMainLooper();
		return index;
	}

	private static maincontent reader() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), maincontent.class);
		// Empty title and description with date "1" are the only extras the reader gets here.
		intent.putExtra("title", "").putExtra("desc", "").putExtra("date", "1");
		maincontent reader = Robolectric.buildActivity(maincontent.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return reader;
	}

	/**
	 * Returns the most recent alert dialog, which is the one the click opened; if the click opened
	 * none, an older dialog comes back.
	 */
	private static AlertDialog press(View view) {
		view.performClick();
		ShadowLooper.idleMainLooper();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The products the store reports as owned now, read through a helper of its own. */
	private static List<String> owned(String... skus) {
		// The empty key and the ignored setup result matter only for reading; idling after
		// startSetup lets setup finish before the query below.
		IabHelper helper = new IabHelper(RuntimeEnvironment.getApplication(), "");
		helper.startSetup(result -> {
		});
		ShadowLooper.idleMainLooper();
		List<String> owned = new ArrayList<String>();
		// Keeps, in the order given, each sku for which inventory.b returns true; the list fills
		// only when the looper runs this callback.
		helper.a((result, inventory) -> {
			for (String sku : skus) {
				if (inventory.b(sku)) {
					owned.add(sku);
				}
			}
		});
		ShadowLooper.idleMainLooper();
		return owned;
	}

	@Test
	public void freeVersionShowsThePROOfferInPlaceOfTheBannersAndItsPurchaseEndsUnpaid() {
		mainindex index = index();
		// Free version: the index hides its banner and shows the PRO button in its place.
		assertEquals(View.GONE, index.adView.getVisibility());
		assertEquals(View.VISIBLE, index.proButton.getVisibility());

		AlertDialog prompt = press(index.proButton);
		assertEquals(index.proOfferText, shadowOf(prompt).getMessage().toString());
		// The prompt's positive button closes the prompt and opens the offer dialog.
		AlertDialog offer = press(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(prompt.isShowing());
		// Timeline of the free button: disabled at first, after 4 s it shows an "Aguarde ..."
		// countdown and is still disabled, and after 5 s it is enabled with its final label.
		Button free = offer.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(free.isEnabled());
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
		assertTrue(free.getText().toString().startsWith("Aguarde "));
		assertFalse(free.isEnabled());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(free.isEnabled());
		assertEquals("Continuar na versão Grátis", free.getText().toString());
		press(free);
		assertFalse(offer.isShowing());

		// The free reader shows adFallback where the banner would be; tapping it asks about the
		// PRO version, and the negative button only closes that prompt.
		maincontent reader = reader();
		assertEquals(View.GONE, reader.adView.getVisibility());
		assertEquals(View.VISIBLE, reader.adFallback.getVisibility());
		prompt = press(reader.adFallback);
		assertEquals(reader.proVersionMessage, shadowOf(prompt).getMessage().toString());
		press(prompt.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(prompt.isShowing());
		prompt = press(reader.adFallback);
		offer = press(prompt.getButton(AlertDialog.BUTTON_POSITIVE));
		// The offer's positive button starts the PRO purchase and closes the offer.
		press(offer.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(offer.isShowing());
		// The store stand-in bought nothing: the reader stays free.
		assertTrue(reader.isFreeVersion());
		assertTrue(index.isProVersion());
	}

	@Test
	public void aRecordedPROSubscriptionSetsUpNoAds() {
		// Recorded before the index is built, so the index's startup already sees the
		// subscription.
		com.b.a.a.a.c.recordPurchaseForTest(PRO);

		mainindex index = index();
		assertFalse(index.isProVersion());
		assertEquals(View.GONE, index.adView.getVisibility());
		assertEquals(View.GONE, index.proButton.getVisibility());
		assertNull(index.interstitialAd);

		maincontent reader = reader();
		// With the subscription, the reader also sets up no banner, no fallback view and no
		// interstitial.
		assertFalse(reader.shouldShowAds());
		assertEquals(View.GONE, reader.adView.getVisibility());
		assertEquals(View.GONE, reader.adFallback.getVisibility());
		assertNull(reader.interstitialAd);
	}

	@Test
	public void startupInventoryConsumesOneOffContributionsAndRecordsMonthlyOnes() {
		// The one-dollar monthly flag starts out true; the test expects the startup inventory to
		// set it back to false.
		prefs.edit().putBoolean("jahPossuiSubscriptionMensalDeUmDolar", true).commit();
		IabHelper.recordPurchaseForTest("contribuicao_unica_1_dolar");
		IabHelper.recordPurchaseForTest(" contribuicao_unica_de_2_dolares_e_50_centavos");
		IabHelper.recordPurchaseForTest("contribuicao_mensal_5_dolares");

		// After the index starts, both one-off contributions are consumed, so owned() no longer
		// finds them. The monthly five-dollar purchase stays owned and its flag becomes true.
		index();
		assertFalse(prefs.getBoolean("jahPossuiSubscriptionMensalDeUmDolar", true));
		assertFalse(prefs.getBoolean("jahPossuiSubscriptionMensalDe2Dolares50Centavos", true));
		assertTrue(prefs.getBoolean("jahPossuiSubscriptionMensalDe5Dolares", false));
		assertEquals(List.of("contribuicao_mensal_5_dolares"), owned("contribuicao_unica_1_dolar",
				" contribuicao_unica_de_2_dolares_e_50_centavos", "contribuicao_mensal_5_dolares"));

		// The reader does the same with its own listeners.
		IabHelper.recordPurchaseForTest("contribuicao_unica_de_5_dolares");
		// Seeded before the reader opens. Its startup consumes the five-dollar one-off and sets
		// the 2.50 monthly flag, and the five-dollar monthly flag the index set stays true.
		IabHelper.recordPurchaseForTest("contribuicao_mensal_de_2_dolares_e_50_centavos");
		reader();
		assertTrue(prefs.getBoolean("jahPossuiSubscriptionMensalDe2Dolares50Centavos", false));
		assertTrue(prefs.getBoolean("jahPossuiSubscriptionMensalDe5Dolares", false));
		assertEquals(List.of(), owned("contribuicao_unica_de_5_dolares"));
	}

	@Test
	public void donationDialogsStartPurchasesThatEndUnpaidOrWarnWhenTheStoreIsNotReady() {
		// Before the billing helper is set up, a purchase can't start: the user is asked to retry.
		mainindex early = Robolectric.buildActivity(mainindex.class).create().get();
		// create() alone, with no resume and no idling, leaves the billing helper not ready;
		// exibeAnuncios then shows the donation dialog.
		early.exibeAnuncios();
		AlertDialog donation = ShadowAlertDialog.getLatestAlertDialog();
		// The purchase button closes the dialog and shows the retry toast instead of starting a
		// purchase.
		press(donation.findViewById(R.id.doacaoMensalUmRealButton));
		assertFalse(donation.isShowing());
		assertEquals("Servidor ocupado: por favor tente novamente em alguns segundos.", ShadowToast.getTextOfLatestToast());
		// Reset so that the later assertNull checks see only toasts raised after this point.
		ShadowToast.reset();

		mainindex index = index();
		IndexMenuTest.menu(index, R.id.RecursosAdicionaisDoacaoAutomaticaButton);
		donation = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Contribuição única de 5 dólares",
				((Button) donation.findViewById(R.id.doacaoUnicaCincoDolaresButton)).getText().toString());
		// Once setup has run, the purchase starts without a toast and ends with nothing owned.
		press(donation.findViewById(R.id.doacaoUnicaCincoDolaresButton));
		assertFalse(donation.isShowing());
		assertNull(ShadowToast.getLatestToast());
		assertEquals(List.of(), owned("contribuicao_unica_de_5_dolares"));

		maincontent reader = reader();
		ReaderMenuTest.pressMenu(reader, R.id.fazer_doacao);
		donation = ShadowAlertDialog.getLatestAlertDialog();
		// A monthly purchase from the reader ends without setting the five-dollar monthly flag.
		press(donation.findViewById(R.id.doacaoMensalCincoDolaresButton));
		assertFalse(donation.isShowing());
		assertNull(ShadowToast.getLatestToast());
		assertFalse(prefs.getBoolean("jahPossuiSubscriptionMensalDe5Dolares", false));

		// "Versão PRO" leads to the PRO offer.
		ReaderMenuTest.pressMenu(reader, R.id.fazer_doacao);
		donation = ShadowAlertDialog.getLatestAlertDialog();
		// The donation dialog's positive button closes it and opens the PRO offer, whose free
		// button starts disabled.
		AlertDialog offer = press(donation.getButton(AlertDialog.BUTTON_POSITIVE));
		assertFalse(donation.isShowing());
		assertEquals("Versão PRO", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertFalse(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
	}
}
