package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's purchase (Google Play billing is not rebuilt here): the
 * product id that was bought.
 */
public class r {

    private final String sku;

    r(String sku) {
        this.sku = sku;
    }

    /** The product id. */
    public String a() {
        return sku;
    }
}
