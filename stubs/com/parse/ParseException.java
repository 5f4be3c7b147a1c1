package com.parse;

/**
 * Stand-in for the Parse Android SDK's ParseException (the Parse server cannot be had here): the
 * error a save or a query of the local replacement reports.
 */
public class ParseException extends Exception {

    /** The store could not be reached (its folder could not be read or written). */
    public static final int CONNECTION_FAILED = 100;

    /**
     * The code is stored but never exposed, unlike Parse's getCode().
     */
    private final int code;

    public ParseException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    @Override
    public String toString() {
        return "ParseException(" + code + "): " + getMessage();
    }
}
