package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener under its obfuscated name (the ad network is not
 * used here): a() when an ad loaded, a(errorCode) when none could be loaded, c() when a shown ad
 * was closed. The app overrides the callbacks it needs; by default they do nothing.
 */
public class a_2 {

    /** onAdLoaded. */
    public void a() {
    }

    /** onAdFailedToLoad. */
    public void a(int errorCode) {
    }

    /** onAdClosed. */
    public void c() {
    }
}
