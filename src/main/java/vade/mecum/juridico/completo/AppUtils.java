/*
 * Static helpers that every screen calls with its own Activity. Whether the app runs as free is
 * the result of three checks: a PRO package with a matching signature, the billing object's
 * subscription answer, and a licence key, given or stored. Persistent state all lives in the
 * PreferenciasEbook preferences: the rotation lock, the stored licence key and the time of the
 * last interstitial. The offer dialog's free button starts disabled and is handed, with the
 * dialog, to a ConfirmCountdownTimer. The intent helpers all go through startOrWarn, so a missing
 * target app gives a toast instead of a crash.
 */
package vade.mecum.juridico.completo;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.vending.licensing.LicenseServer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Helpers shared by the screens: PRO and licence checks, the purchase offer, the rotation lock,
 * dates, and the small dialogs and intents of the menus.
 */
public final class AppUtils {

	/** The Play licence key handed to the billing processor. None is made here. */
	static String publicKey = "";

	/** Seconds left before "Continuar na versão Grátis" can be pressed in the offer. */
	static int countdownSeconds;

	/** Where the stored licence key lives. */
	private static final String LICENSE_KEY_PREF = "kwmcgsopeuglsbcdkvgfnd4559oiodfcccc";

	/**
	 * hasProSignature checks these in order, and a match on either one is enough.
	 */
	private static final String[] PRO_PACKAGES = { "vade.mecum.juridico.completo.pro",
			"leis.concursos.publicos.pro" };

	/**
	 * Every member is static, so no instance is ever made.
	 */
	private AppUtils() {
	}

	/** True when a PRO package signed with this app's key is installed. */
	static boolean hasProSignature(Activity activity) {
		PackageManager pm = activity.getPackageManager();
		for (String proPackage : PRO_PACKAGES) {
			// Compares this app's package with each PRO package. Only SIGNATURE_MATCH counts, so a
			// PRO package signed with another key, or one that is not installed, is ignored.
			if (pm.checkSignatures(activity.getPackageName(), proPackage) == PackageManager.SIGNATURE_MATCH) {
				return true;
			}
		}
		return false;
	}

	/** Free unless a PRO signature, the PRO subscription or a licence key says otherwise. */
	static boolean isFreeVersion(Activity activity, com.b.a.a.a.c billing) {
		// The checks run left to right and stop at the first proof of PRO, so the licence server
		// is asked only when neither the signature nor the subscription gives PRO. Passing null
		// makes checkLicenseKey use the stored key.
		return !hasProSignature(activity) && !checkSubscription(activity, billing) && !checkLicenseKey(activity, null);
	}

	/** True when the billing processor reports the monthly PRO subscription. */
	static boolean checkSubscription(Activity activity, com.b.a.a.a.c billing) {
		// A null billing object counts as no subscription, and no call is made on it.
		return billing != null && billing.a("assinatura_mensal_dois_reais_cinquenta_centavos");
	}

	/**
	 * Asks the licence server about a key: the given one, or the stored one when key is null. A key
	 * the server accepts is stored.
	 */
	static boolean checkLicenseKey(Activity activity, String key) {
		SharedPreferences prefs = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		// Spaces around the key are trimmed from either source, so " ABC " is checked and stored
		// as "ABC"; a missing stored value reads as empty.
		String candidate = key != null ? key.trim() : prefs.getString(LICENSE_KEY_PREF, "").trim();
		// An empty candidate returns false before the server is asked.
		if (candidate.length() == 0 || !LicenseServer.isValidKey(activity, candidate)) {
			return false;
		}
		// Only an accepted key is written, and it replaces the stored one; a rejected key leaves
		// the stored key as it was. commit writes at once.
		prefs.edit().putString(LICENSE_KEY_PREF, candidate).commit();
		return true;
	}

	/** Asks the licence server whether this installed copy is licensed to the user. */
	static boolean isAuthorizedUser(Activity activity) {
		return LicenseServer.isLicensedUser(activity);
	}

	/** True on a device that holds the developer's own Google account. */
	static boolean isDeveloperAccount(Activity activity) {
		// Any failure while reading the accounts, such as a SecurityException, is swallowed and
		// gives false.
		try {
			// Only Google-type accounts are looked at, and their names are compared to one fixed
			// address without regard to case.
			for (Account account : AccountManager.get(activity).getAccountsByType("com.google")) {
				if ("desenvolvedor@app.example".equalsIgnoreCase(account.name)) {
					return true;
				}
			}
		} catch (Exception e) {
		}
		return false;
	}

	/** Locks the screen in the saved orientation, or frees it, as the rotation setting says. */
	static void applyOrientationLock(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		// The flag defaults to true (free rotation), so a fresh install is never locked. When
		// locking with no saved orientation, SCREEN_ORIENTATION_NOSENSOR is used.
		if (!prefs.getBoolean("autoRotateScreenAppTrueFalse", true)) {
			activity.setRequestedOrientation(prefs.getInt("orientacaoAtualQueDevoUsarPraTravarNela",
					ActivityInfo.SCREEN_ORIENTATION_NOSENSOR));
		} else {
			// UNSPECIFIED gives the choice of orientation back to the system.
			activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	/**
	 * The menus' rotation setting: locks the screen in its present orientation, or frees it.
	 * Returns true when it locked.
	 */
	static boolean toggleOrientationLock(Activity activity) {
		SharedPreferences prefs = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		// lock holds the current auto-rotate flag; true means the screen rotates freely now and is
		// about to be locked.
		boolean lock = prefs.getBoolean("autoRotateScreenAppTrueFalse", true);
		// Flips the flag and always saves the present orientation, even when unlocking; any
		// orientation other than landscape is saved as portrait.
		prefs.edit().putBoolean("autoRotateScreenAppTrueFalse", !lock)
				.putInt("orientacaoAtualQueDevoUsarPraTravarNela",
						activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
								? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
				.commit();
		// This runs after the commit, so applyOrientationLock reads the values just written.
		applyOrientationLock(activity);
		return lock;
	}

	/**
	 * Shows the PRO offer. "Versão PRO" starts the subscription purchase; "Continuar na versão
	 * Grátis" becomes usable after a short countdown.
	 */
	static void showPurchaseOptions(Activity activity, com.b.a.a.a.c billing) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// setCancelable(false) stops back and outside taps from closing the dialog, so only its
		// buttons close it. The negative button has no listener, so it only dismisses.
		builder.setTitle("Versão PRO")
				.setView(createScrollableText(HtmlTextUtils.getProPromoText(
						activity.getString(R.string.app_name)), activity))
				.setCancelable(false)
				.setPositiveButton("Versão PRO", new PurchaseClickListener(billing, activity))
				.setNegativeButton("Aguarde", null);
		AlertDialog dialog = builder.create();
		// getButton returns the buttons only after show, so show must come first.
		dialog.show();
		// countdownSeconds is one static value shared by every offer; it is set to 5 here, and the
		// label and the timer's length are made from it.
		countdownSeconds = 5;
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setEnabled(false);
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setText("Aguarde " + countdownSeconds + "s");
		// The timer gets 5 × 1000 = 5000 ms in all, ticks every 1000 ms, and is handed the dialog
		// itself.
		new ConfirmCountdownTimer(countdownSeconds * 1000L, 1000, dialog).start();
	}

	/**
	 * The donation dialog: one-off and monthly contributions, and "Versão PRO", another way to
	 * support the developer.
	 */
	static AlertDialog createDonationDialog(Activity activity, DialogInterface.OnClickListener proListener) {
		// The caller supplies the positive button's listener; the six donation buttons in the
		// inflated layout only get listeners in showDonationOptions.
		return new AlertDialog.Builder(activity).setTitle("Doação para o desenvolvedor")
				.setView(activity.getLayoutInflater().inflate(R.layout.doacao_dialog, null))
				.setPositiveButton("Versão PRO", proListener).setNegativeButton("Fechar", null).create();
	}

	/** Its six buttons, in the order showDonationOptions takes their listeners. */
	private static final int[] DONATION_BUTTONS = { R.id.doacaoUnicaUmDolarButton,
			R.id.doacaoUnicaDoisDolaresCinquentaButton, R.id.doacaoUnicaCincoDolaresButton,
			R.id.doacaoMensalUmRealButton, R.id.doacaoMensalDoisDolaresCinquentaButton,
			R.id.doacaoMensalCincoDolaresButton };

	/** Shows the donation dialog with the screen's purchase listeners on its buttons. */
	static void showDonationOptions(AlertDialog dialog, View.OnClickListener... purchaseListeners) {
		// AlertDialog builds its content when it is first shown, so show comes before
		// findViewById. Listeners are matched to DONATION_BUTTONS by position: passing fewer than
		// six throws ArrayIndexOutOfBoundsException, and extra ones are ignored.
		dialog.show();
		for (int i = 0; i < DONATION_BUTTONS.length; i++) {
			dialog.findViewById(DONATION_BUTTONS[i]).setOnClickListener(purchaseListeners[i]);
		}
	}

	/**
	 * The free version's ads: the banner, whose listener shows the screen's own fallback when no ad
	 * loads, and the interstitial, returned.
	 */
	static com.google.android.gms.ads.InterstitialAd loadAds(Activity activity, com.google.android.gms.ads.AdView adView,
			com.google.android.gms.ads.AdListener bannerListener, com.google.android.gms.ads.AdListener interstitialListener) {
		// Both ads are requested at once, and the interstitial is returned while it may still be
		// loading; this is why showInterstitial checks isLoaded.
		adView.setAdListener(bannerListener);
		adView.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		com.google.android.gms.ads.InterstitialAd interstitialAd = new com.google.android.gms.ads.InterstitialAd(activity);
		interstitialAd.setAdListener(interstitialListener);
		interstitialAd.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
		return interstitialAd;
	}

	/** At most one interstitial in this time; starting to read aloud counts as one shown. */
	static final long INTERSTITIAL_INTERVAL = 5 * 60 * 1000L;

	/** Shows the interstitial (free version only) when one has loaded and none was shown lately. */
	static void showInterstitial(Activity activity, com.google.android.gms.ads.InterstitialAd interstitialAd) {
		SharedPreferences prefs = activity.getSharedPreferences("PreferenciasEbook", Context.MODE_PRIVATE);
		long now = new Date().getTime();
		// A null ad, one still loading, or one shown less than five minutes ago does nothing. With
		// no time stored the last time reads as 0, so the first loaded ad is shown. For example,
		// last shown at 1000000 ms and now 1250000 ms gives a gap of 250000, which is below
		// 300000, so no ad is shown.
		if (interstitialAd != null && interstitialAd.isLoaded()
				&& now - prefs.getLong("milisecondsUltimoInterstitialMostrado", 0) >= INTERSTITIAL_INTERVAL) {
			// The time is stored before show, so the five-minute wait starts even if showing
			// fails.
			prefs.edit().putLong("milisecondsUltimoInterstitialMostrado", now).commit();
			interstitialAd.show();
		}
	}

	/** A scrolling view holding the text, for long dialog messages. */
	static android.view.View createScrollableText(String text, Activity activity) {
		ScrollView scrollView = new ScrollView(activity);
		TextView textView = new TextView(activity);
		// setPadding takes pixels, so this is 20 px on each side, not scaled to screen density.
		textView.setPadding(20, 20, 20, 20);
		textView.setText(text);
		scrollView.addView(textView);
		return scrollView;
	}

	/** Shows the error in a dialog instead of letting the screen crash. */
	static void showErrorDialog(Activity activity, Exception e) {
		// Building or showing the dialog can itself throw, for example when the activity's window
		// is gone. That is swallowed, so reporting one error never causes a second crash.
		try {
			new AlertDialog.Builder(activity).setTitle("Erro")
					.setMessage("Ocorreu um erro: " + e.toString())
					.setPositiveButton("OK", null).show();
		} catch (Exception ignored) {
		}
	}

	static String formatDate(Date date) {
		// A new formatter is made on each call, fixed to Brazilian Portuguese: day, month, a
		// four-digit year, then 24-hour hours and minutes.
		return new SimpleDateFormat("dd/MM/yyyy HH:mm", new Locale("pt", "BR")).format(date);
	}

	static String getDeviceModel() {
		return Build.MODEL;
	}

	/** Opens the address in the browser. */
	static void handleLawUrl(Activity activity, String url) {
		// Uri.parse does not check the address; an address that no app can open only produces the
		// toast.
		startOrWarn(activity, new Intent(Intent.ACTION_VIEW, Uri.parse(url)),
				"Não foi encontrado um navegador para abrir o endereço.");
	}

	/** Recommends the app to a WhatsApp contact. */
	static void shareViaWhatsApp(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		// setPackage limits the intent to WhatsApp, so without it installed startActivity throws
		// ActivityNotFoundException and the warning appears.
		intent.setPackage("com.whatsapp");
		intent.putExtra(Intent.EXTRA_TEXT, "Recomendo o " + activity.getString(R.string.app_name)
				+ ": https://play.google.com/store/apps/details?id=" + activity.getPackageName());
		startOrWarn(activity, intent, "O WhatsApp não está instalado neste aparelho.");
	}

	/** Shows the publisher's other apps and books in Google Play. */
	static void showFreeBooks(Activity activity) {
		// A market: address is opened only by a store app, which is why the warning names Google
		// Play.
		startOrWarn(activity, new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:ACMEAPPS")),
				"O Google Play não está instalado neste aparelho.");
	}

	/** The "NOVIDADES" section, with a link to the newest federal laws. */
	static void showWhatsNew(Activity activity) {
		// The positive button's LawUrlClickListener keeps the address it opens; Fechar only closes
		// the dialog.
		new AlertDialog.Builder(activity).setTitle("NOVIDADES")
				.setView(createScrollableText("- Barra de abas com as leis abertas.\n"
						+ "- Leitura em voz alta também sem internet.\n"
						+ "- Marcação de palavras individuais.\n"
						+ "- Compartilhamento de leis anotadas com os outros usuários.\n"
						+ "- Atualização de todas as leis de uma só vez.\n\n"
						+ "Veja as leis federais mais recentes no site do Planalto.", activity))
				.setPositiveButton("Ver leis recentes",
						new LawUrlClickListener(activity, "http://www4.planalto.gov.br/legislacao"))
				.setNegativeButton("Fechar", null).show();
	}

	/** The help text. */
	static void showHelp(Activity activity) {
		new AlertDialog.Builder(activity).setTitle("AJUDA")
				.setView(createScrollableText("Toque em uma lei do índice para lê-la. Segure uma lei para "
						+ "renomeá-la, excluí-la ou movê-la para uma pasta.\n\n"
						+ "No texto da lei, toque em um parágrafo para marcá-lo: um toque = amarelo, dois "
						+ "toques = verde, três toques = vermelho, e o quarto toque retira a marcação.\n\n"
						+ "Use os botões do leitor para incluir anotações, buscar no texto, ir a um artigo, "
						+ "mudar as cores, ouvir a lei em voz alta e guardar a lei na barra de abas.\n\n"
						+ "Em Recursos Adicionais você atualiza as leis, faz e importa backups e "
						+ "compartilha as suas leis anotadas.", activity))
				.setPositiveButton("OK", null).show();
	}

	/**
	 * Only ActivityNotFoundException is caught; any other failure from startActivity reaches the
	 * caller.
	 */
	static void startOrWarn(Activity activity, Intent intent, String warning) {
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, warning, Toast.LENGTH_LONG).show();
		}
	}
}
