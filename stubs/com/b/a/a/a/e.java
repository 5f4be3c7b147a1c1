package com.b.a.a.a;

/**
 * Stand-in for the billing library's handler interface (Google Play billing is not rebuilt here):
 * a() is called once the billing processor is ready.
 */
public interface e {

    void a();
}
