package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's purchase-finished listener (Google Play billing is not
 * rebuilt here): a(result, purchase) is called when a purchase flow ends.
 */
public interface m {

    void a(p result, r purchase);
}
