package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the Google Play billing processor (Google Play billing is not rebuilt here). It
 * answers unpaid: it owns nothing, and a purchase flow ends with nothing bought. Only a test's own
 * call to recordPurchaseForTest may record a purchase.
 */
public class c {

    private static final Set<String> owned = new HashSet<String>();

    /**
     * The licence key is ignored, and readiness is always posted with no billing service bound.
     */
    public c(Context context, String licenseKey, final e handler) {
        if (handler != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    handler.a();
                }
            });
        }
    }

    /** Whether the product or subscription is owned. */
    public boolean a(String productId) {
        synchronized (owned) {
            return owned.contains(productId);
        }
    }

    /** Starts a subscription purchase: there is no store here, so nothing is bought. */
    public boolean a(Activity activity, String productId) {
        // Always false and no purchase screen opens, whereas the library's processor opens Google
        // Play's purchase screen and returns true when the flow starts.
        return false;
    }

    /** Handles a purchase result: no flow was ever started, so none is ours. */
    public boolean a(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /** Loads the owned purchases; they are already at hand. */
    public boolean e() {
        return true;
    }

    /** Releases the processor. */
    public void c() {
    }

    /** For tests only: records a purchase as if the store had confirmed it. */
    public static void recordPurchaseForTest(String productId) {
        synchronized (owned) {
            owned.add(productId);
        }
    }

    /** For tests only: forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        synchronized (owned) {
            owned.clear();
        }
    }
}
