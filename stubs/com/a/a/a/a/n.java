package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's setup-finished listener (Google Play billing is not
 * rebuilt here): a(result) is called once setup ends.
 */
public interface n {

    void a(p result);
}
