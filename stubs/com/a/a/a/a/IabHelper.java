package com.a.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the Google Play in-app billing helper (its obfuscated name never shows in the code;
 * Google Play billing is not rebuilt here). It answers unpaid: the inventory is empty unless a
 * test's own call to recordPurchaseForTest records a purchase, a purchase flow ends with nothing
 * bought, and consuming a purchase removes it. Callbacks arrive on the main thread.
 */
public class IabHelper {

    /** Google Play's response code when the user leaves the purchase screen without buying. */
    static final int USER_CANCELED = 1;

    private static final Set<String> owned = new LinkedHashSet<String>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean setupDone;
    private boolean disposed;

    /**
     * The context and public key are ignored, whereas the library's helper keeps the key to verify
     * the signatures of purchases.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    /** Connects to the billing service; setup always succeeds. */
    public void startSetup(final n listener) {
        checkNotDisposed();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (disposed) {
                    return;
                }
                setupDone = true;
                listener.a(new p(0, "Setup successful."));
            }
        });
    }

    /** queryInventoryAsync: reports the products owned now. */
    public void a(final o listener) {
        checkSetupDone();
        final q inventory;
        synchronized (owned) {
            inventory = new q(new ArrayList<String>(owned));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new p(0, "Inventory refresh successful."), inventory);
            }
        });
    }

    /** launchPurchaseFlow for a one-off product: there is no store here, so nothing is bought. */
    public void a(Activity activity, String sku, int requestCode, m listener, String extraData) {
        // No purchase screen opens, and the listener always gets USER_CANCELED with a null
        // purchase, whereas the library's helper starts Google Play's buy intent.
        endUnpaid(listener);
    }

    /** launchSubscriptionPurchaseFlow: there is no store here, so nothing is bought. */
    public void b(Activity activity, String sku, int requestCode, m listener, String extraData) {
        endUnpaid(listener);
    }

    private void endUnpaid(final m listener) {
        checkSetupDone();
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new p(USER_CANCELED, "User canceled: no store here, nothing bought."), null);
            }
        });
    }

    /** consumeAsync: the purchase is used up, so the product is owned no more (the code gives no listener). */
    public void a(r purchase, Object onConsumeFinishedListener) {
        checkSetupDone();
        synchronized (owned) {
            owned.remove(purchase.a());
        }
    }

    /** Handles a purchase screen's result: no flow ever starts a screen here, so none is ours. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false, whereas the library's helper returns true for a result carrying its own
        // request code.
        return false;
    }

    /** Releases the helper; it can no longer be used. */
    public void dispose() {
        setupDone = false;
        disposed = true;
    }

    private void checkNotDisposed() {
        if (disposed) {
            throw new IllegalStateException("IabHelper was disposed of, so it cannot be used.");
        }
    }

    private void checkSetupDone() {
        checkNotDisposed();
        if (!setupDone) {
            throw new IllegalStateException("IAB helper is not set up.");
        }
    }

    /** For tests only: records a purchase as if the store had confirmed it. */
    public static void recordPurchaseForTest(String sku) {
        synchronized (owned) {
            owned.add(sku);
        }
    }

    /** For tests only: forgets every recorded purchase. */
    public static void clearPurchasesForTest() {
        synchronized (owned) {
            owned.clear();
        }
    }
}
