package com.a.a.a.a;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the in-app billing helper's inventory (Google Play billing is not rebuilt here):
 * the purchases the user owns, by product id.
 */
public class q {

    private final Map<String, r> purchases = new HashMap<String, r>();

    q(Iterable<String> skus) {
        for (String sku : skus) {
            purchases.put(sku, new r(sku));
        }
    }

    /** The purchase of the product, or null when it is not owned. */
    public r a(String sku) {
        return purchases.get(sku);
    }

    /** Whether the product is owned. */
    public boolean b(String sku) {
        return purchases.containsKey(sku);
    }
}
