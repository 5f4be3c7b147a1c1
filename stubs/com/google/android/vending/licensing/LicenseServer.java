package com.google.android.vending.licensing;

import android.content.Context;

/**
 * Stand-in for Google Play's licensing server (it cannot be had here): it refuses every request,
 * so no key and no user is ever confirmed.
 */
public final class LicenseServer {

    private LicenseServer() {
    }

    /** Asks whether the key unlocks the app; always refused. */
    public static boolean isValidKey(Context context, String key) {
        return false;
    }

    /** Asks whether the installed copy is licensed to this user; always refused. */
    public static boolean isLicensedUser(Context context) {
        return false;
    }
}
