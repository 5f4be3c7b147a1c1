package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's inventory-query listener (Google Play billing is not
 * rebuilt here): a(result, inventory) is called with what the user owns.
 */
public interface o {

    void a(p result, q inventory);
}
