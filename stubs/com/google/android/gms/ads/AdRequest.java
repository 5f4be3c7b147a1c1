package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' AdRequest (the ad network is not used here): a request to load
 * an ad, made by AdRequest.Builder().build(). No network answers it, so every request ends in
 * "no fill".
 */
public class AdRequest {

    /** Google Mobile Ads' error code when the network had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    /** Tells the listener, on the main thread, that no ad could be loaded. */
    void answer(final AdListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Every load fails with no fill, whereas the SDK asks the ad network.
                listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
