/*
 * Builds the launcher activity main under Robolectric and checks its splash screen: the free and
 * PRO labels, the two upgrade dialogs, the hand-off to mainindex, the licence warning, a one-time
 * file cleanup and the feedback mail. Every test starts through launch(), which idles the main
 * looper so that work posted there has run before anything is asserted. Purchases sit in a static
 * set in com.b.a.a.a.c, so forgetPurchases empties it after each test. Tests that need the pro
 * package call installProWithOurSignature before launch, because the activity reads the package
 * manager while it starts.
 */
package vade.mecum.juridico.completo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@After
	public void forgetPurchases() {
		// The owned set in c is static and outlives each activity, so without this a purchase
		// recorded by one test would make later tests see a subscription.
		com.b.a.a.a.c.clearPurchasesForTest();
	}

	private static main launch() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// setup() takes the activity through create, start and resume with a launcher intent, and
		// idling the looper afterwards runs callbacks that were posted, such as the ready call
		// that c posts from its constructor.
		main activity = Robolectric.buildActivity(main.class, intent).setup().get();
		ShadowLooper.idleMainLooper();
		return activity;
	}

	private static void installProWithOurSignature() {
		Context context = RuntimeEnvironment.getApplication();
		// One Signature object goes into both packages so that their signatures compare equal; the
		// bytes only need to match each other.
		Signature ours = new Signature("0102030405");
		PackageInfo self = new PackageInfo();
		self.packageName = context.getPackageName();
		self.signatures = new Signature[] { ours };
		PackageInfo pro = new PackageInfo();
		pro.packageName = "vade.mecum.juridico.completo.pro";
		pro.signatures = new Signature[] { ours };
		// Both packages are registered with Robolectric's shadow package manager, so a lookup of
		// either package name returns these PackageInfo objects.
		shadowOf(context.getPackageManager()).installPackage(self);
		shadowOf(context.getPackageManager()).installPackage(pro);
	}

	@Test
	public void freeSplashShowsThePitchThenTheIndex() {
		main activity = launch();
		// The label is read as the second child of the button's parent, so this check depends on
		// that layout order.
		assertEquals("Versão GRÁTIS", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.botaoProUpgrade).getParent()).getChildAt(1)).getText().toString());

		activity.findViewById(R.id.botaoProUpgrade).performClick();
		AlertDialog pitch = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shadowOf(pitch).getMessage().toString().startsWith("Esta app é e sempre será distribuída de forma GRÁTIS"));
		// Pressing the pitch's negative button is expected to start mainindex; idling first lets
		// any posted work run before the started intent is read.
		pitch.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();

		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(mainindex.class.getName(), next.getComponent().getClassName());
		// The captured intent is used to build a mainindex so that its first law entry can be
		// checked.
		mainindex index = Robolectric.buildActivity(mainindex.class, next).setup().get();
		assertEquals("CONSTITUIÇÃO DE 1988 - Parte 1", index.getLawName(0));
	}

	@Test
	public void proVersionButtonOfThePitchOpensTheOffer() {
		main activity = launch();
		activity.findViewById(R.id.botaoProUpgrade).performClick();
		// The pitch's positive button opens a second dialog, the offer; with no purchase recorded,
		// the offer's negative button is expected to be disabled.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Versão PRO", offer.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
		assertFalse(offer.getButton(AlertDialog.BUTTON_NEGATIVE).isEnabled());
	}

	@Test
	public void subscribedProOpensTheIndexDirectly() {
		installProWithOurSignature();
		// The pro package has the same signature and a monthly subscription id is recorded in c,
		// so launch is expected to show the PRO label and a click to start mainindex with no
		// dialog in between.
		com.b.a.a.a.c.recordPurchaseForTest("assinatura_mensal_dois_reais_cinquenta_centavos");
		main activity = launch();
		assertEquals("Versão PRO", ((TextView) ((android.view.ViewGroup) activity.findViewById(R.id.botaoProUpgrade).getParent()).getChildAt(1)).getText().toString());

		activity.findViewById(R.id.botaoProUpgrade).performClick();
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(mainindex.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void proSignatureThatNoLicenceConfirmsIsNotLegitimate() {
		// The pro package is present but no purchase is recorded, so launch is expected to show a
		// warning that cannot be cancelled.
		installProWithOurSignature();
		main activity = launch();
		AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(warning);
		assertTrue(warning.isShowing());
		assertFalse(shadowOf(warning).isCancelable());
		// The message TextView is reached as the first child of the first child of the dialog's
		// view, so this depends on that view's layout.
		TextView text = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) shadowOf(warning).getView()).getChildAt(0)).getChildAt(0);
		assertTrue(text.getText().toString().contains("não parece ser legítima"));
	}

	@Test
	public void withoutAMemoryCardTheOldSumulasFileIsDeletedOnceFromTheAppsFiles() throws IOException {
		// Marking external storage as removed selects the no-memory-card branch, where the old
		// file is looked for among the app's internal files.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		Context context = RuntimeEnvironment.getApplication();
		File old = new File(context.getFilesDir(), "a045.txt");
		Files.write(old.toPath(), "Súmulas antigas".getBytes(StandardCharsets.UTF_8));
		launch();
		assertFalse(old.exists());
		// The flag in PreferenciasEbook is expected to be set, recording that the deletion was
		// done.
		assertTrue(context.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE).getBoolean("jahMateiSumulasTSTversao18ponto2", false));
	}

	@Test
	public void feedbackMailGoesToTheDeveloperWithTheMostOpenedLaws() {
		Context context = RuntimeEnvironment.getApplication();
		// Storing 12 under frequenciaCap7 makes law 7 the most opened, so the body is expected to
		// contain "7 (12x),"; commit() writes synchronously, before launch.
		context.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE).edit()
				.putInt("frequenciaCap7", 12).commit();
		main activity = launch();
		activity.sendFeedbackEmail();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		// sendFeedbackEmail starts a chooser, so the mail intent is taken from the chooser's
		// EXTRA_INTENT extra.
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("desenvolvedor@app.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("Leis mais utilizadas: 7 (12x),"));
	}
}
