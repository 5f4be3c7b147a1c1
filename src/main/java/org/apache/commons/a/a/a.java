package org.apache.commons.a.a;

import java.io.Serializable;
import java.io.Writer;

/**
 * Writer kept in a StringBuilder; close and flush do nothing, so it stays writable after close.
 */
public final class a extends Writer implements Serializable {
    private final StringBuilder a;

    // Constructors
    //-----------------------------------------------------------------------
    public a() {
        this.a = new StringBuilder();
    }

    // The requested capacity is ignored; the buffer always starts with capacity 4.
    public a(final int capacity) {
        this.a = new StringBuilder(4);
    }

    // Writer methods
    //-----------------------------------------------------------------------
    @Override
    public final void close() {}

    @Override
    public final void flush() {}

    @Override
    public final void write(final String value) {
        // A null string is skipped rather than appended as the text "null".
        if (value != null) {
            a.append(value);
        }
    }

    @Override
    public final void write(final char[] value, final int offset, final int length) {
        // A null array is skipped, but a bad offset or length still throws from StringBuilder.
        if (value != null) {
            a.append(value, offset, length);
        }
    }

    // Object methods
    //-----------------------------------------------------------------------
    @Override
    public final String toString() {
        return a.toString();
    }

    @Override
    public final Writer append(final char value) {
        a.append(value);
        return this;
    }

    @Override
    public final Writer append(final CharSequence value) {
        // Unlike write, a null sequence here is appended as "null".
        a.append(value);
        return this;
    }

    @Override
    public final Writer append(final CharSequence value, final int start, final int end) {
        a.append(value, start, end);
        return this;
    }
}
