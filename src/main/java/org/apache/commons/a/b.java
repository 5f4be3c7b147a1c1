package org.apache.commons.a;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.apache.commons.a.a.a;

public final class b {

    static {
        final char separatorChar = File.separatorChar;
        final a s = new a(4);
        final PrintWriter sb = new PrintWriter(s);
        sb.println();
        s.toString();
        sb.close();
    }

    /**
     * The cast selects the Closeable overload; without it this call would recurse into itself.
     */
    public static void a(final InputStream inputStream) {
        a((Closeable) inputStream);
    }

    public static void a(final OutputStream outputStream) {
        a((Closeable) outputStream);
    }

    /**
     * Closes quietly: null is ignored and an IOException from close is swallowed, so callers never
     * see a failure.
     */
    public static void a(final Closeable closeable) {
        if (closeable != null) try {
            closeable.close();
        } catch (final IOException ioe) {}
    }
}
