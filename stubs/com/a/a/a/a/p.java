package com.a.a.a.a;

/**
 * Stand-in for the in-app billing helper's result (Google Play billing is not rebuilt here): a
 * response code, 0 for success, and its message.
 */
public class p {

    private final int response;
    private final String message;

    public p(int response, String message) {
        this.response = response;
        this.message = message;
    }

    /** Whether the operation succeeded. */
    public boolean a() {
        return response == 0;
    }

    /** Whether the operation failed. */
    public boolean b() {
        return !a();
    }

    @Override
    public String toString() {
        return "IabResult: " + message + " (response: " + response + ")";
    }
}
