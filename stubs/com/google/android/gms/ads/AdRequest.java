package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdRequest under its plain name (the ad network is not used
 * here); it is the same request as d, its obfuscated name.
 */
public class AdRequest extends d {

    /** Google Mobile Ads' error code when the network had no ad to give. */
    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
