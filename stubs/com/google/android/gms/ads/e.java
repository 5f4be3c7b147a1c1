package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest.Builder under its obfuscated name (the ad network is
 * not used here).
 */
public class e {

    /** build(). */
    public d a() {
        return new d();
    }
}
