package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd, under both names the code uses (a(d) is the
 * obfuscated loadAd; the ad network is not used here). It shows no ad: every load ends in
 * onAdFailedToLoad(ERROR_CODE_NO_FILL) on the listener, so the app's own fallback shows.
 */
public class InterstitialAd {

    private a_2 listener;

    public InterstitialAd(Context context) {
    }

    /** Takes a listener of either shape (AdListener is an a_2). */
    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    /** loadAd, obfuscated. */
    public void a(d request) {
        request.answer(listener);
    }

    public void loadAd(AdRequest request) {
        a(request);
    }

    /** No ad is ever loaded here. */
    public boolean isLoaded() {
        return false;
    }

    /** With no ad loaded there is nothing to show. */
    public void show() {
        Log.w("Ads", "The interstitial has not loaded.");
    }
}
