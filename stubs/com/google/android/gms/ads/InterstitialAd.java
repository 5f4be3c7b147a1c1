package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (the ad network is not used here). It shows no
 * ad: every load ends in onAdFailedToLoad(ERROR_CODE_NO_FILL) on the listener, so the app's own
 * fallback shows.
 */
public class InterstitialAd {

    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        request.answer(listener);
    }

    /** No ad is ever loaded here. */
    public boolean isLoaded() {
        // Always false, whereas the SDK returns true once an ad has loaded.
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
        Log.w("Ads", "The interstitial has not loaded.");
    }
}
