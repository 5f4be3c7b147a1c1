package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Google Mobile Ads' AdRequest under its obfuscated name (the ad network is not used
 * here): a request to load an ad, made by e.a(). No network answers it, so every request ends in
 * "no fill".
 */
public class d {

    d() {
    }

    /** Tells the listener, on the main thread, that no ad could be loaded. */
    void answer(final a_2 listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }
}
