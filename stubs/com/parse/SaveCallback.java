package com.parse;

/**
 * Stand-in for the Parse Android SDK's SaveCallback (the Parse server cannot be had here): done is
 * called once the object is stored, with null, or with the error that kept it from being stored.
 */
public abstract class SaveCallback {

    public abstract void done(ParseException e);
}
