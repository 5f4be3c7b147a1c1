package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener under its plain name (the ad network is not used
 * here). It is the same listener as a_2, its obfuscated name: a() and a(int) hand on to
 * onAdLoaded() and onAdFailedToLoad(int), and c() is onAdClosed.
 */
public class AdListener extends a_2 {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    @Override
    public void a() {
        onAdLoaded();
    }

    @Override
    public void a(int errorCode) {
        onAdFailedToLoad(errorCode);
    }
}
