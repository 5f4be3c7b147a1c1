/*
 * Ad listener that, each time the interstitial is closed, loads a fresh request into the
 * maincontent activity's interstitialAd, so the next show has an ad ready.
 */
package vade.mecum.juridico.completo;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener de anúncio que carrega um novo anúncio intersticial.
 */
final class ReaderInterstitialReloadListener extends AdListener {

	private maincontent activity;

	ReaderInterstitialReloadListener(final maincontent activity) {
		super();

		this.activity = activity;
	}

	@Override
	public final void onAdClosed() {
		super.onAdClosed();

		final AdRequest adRequest = new AdRequest.Builder().build();
		this.activity.interstitialAd.loadAd(adRequest);
	}
}
