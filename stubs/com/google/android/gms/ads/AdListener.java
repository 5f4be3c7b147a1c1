package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener (the ad network is not used here): onAdLoaded() when
 * an ad loaded, onAdFailedToLoad(errorCode) when none could be loaded, onAdClosed() when a shown
 * ad was closed. The app overrides the callbacks it needs; by default they do nothing.
 */
public class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
