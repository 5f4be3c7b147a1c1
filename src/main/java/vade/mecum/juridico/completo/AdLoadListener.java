package vade.mecum.juridico.completo;

import com.google.android.gms.ads.a_2;

/**
 * Listener de anúncio que carrega um novo anúncio intersticial.
 */
final class AdLoadListener extends a_2 {

	private maincontent activity;

	AdLoadListener(final maincontent activity) {
		super();

		this.activity = activity;
	}

	/**
	 * super.c() runs first. Then a fresh request object is built and passed to interstitialAd.a on
	 * every call.
	 */
	@Override
	public final void c() {
		super.c();

		final com.google.android.gms.ads.d adRequest = new com.google.android.gms.ads.e().a();
		this.activity.interstitialAd.a(adRequest);
	}
}
