package com.parse;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Parse Android SDK's ParseQuery (the Parse server cannot be had here): it answers
 * over the objects that ParseObject.saveEventually keeps in the folder named by "parse.dir", with
 * equality constraints and one sort key ("createdAt" or a value put).
 */
public class ParseQuery<T extends ParseObject> {

    private final String className;
    private final Map<String, Object> equalTo = new LinkedHashMap<String, Object>();
    private String orderKey;
    private boolean descending;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<T>(className);
    }

    /** Keeps only the objects whose value under key equals value. */
    public ParseQuery<T> whereEqualTo(String key, Object value) {
        equalTo.put(key, value);
        return this;
    }

    /** Sorts the results by key, smallest first (replaces an earlier order). */
    public ParseQuery<T> orderByAscending(String key) {
        orderKey = key;
        descending = false;
        return this;
    }

    /** Sorts the results by key, largest first (replaces an earlier order). */
    public ParseQuery<T> orderByDescending(String key) {
        orderKey = key;
        descending = true;
        return this;
    }

    /** Reads the stored objects of the class and returns those that match, in order. */
    @SuppressWarnings("unchecked")
    public List<T> find() throws ParseException {
        File folder = ParseObject.classFolder(className);
        File root = folder.getParentFile();
        if (root.exists() && !root.isDirectory()) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "store unreachable: " + root, null);
        }
        // The local folder is read synchronously, whereas Parse's find sends the query to the
        // server.
        File[] files = folder.listFiles((dir, name) -> name.endsWith(".properties"));
        List<ParseObject> found = new ArrayList<ParseObject>();
        if (files == null) {
            return (List<T>) found;
        }
        try {
            for (File file : files) {
                ParseObject object = ParseObject.load(className, file);
                if (matches(object)) {
                    found.add(object);
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new ParseException(ParseException.CONNECTION_FAILED, "store unreadable: " + folder, e);
        }
        // With no order set, results still come oldest first, whereas Parse promises no order in
        // that case.
        Comparator<ParseObject> order = Comparator.comparing((ParseObject o) -> o.getCreatedAt())
                .thenComparing(ParseObject::objectId);
        if (orderKey != null) {
            Comparator<ParseObject> byKey = (a, b) -> compare(a.queryValue(orderKey), b.queryValue(orderKey));
            order = (descending ? byKey.reversed() : byKey).thenComparing(order);
        }
        found.sort(order);
        // Every match is returned, whereas Parse limits a find to 100 results by default.
        return (List<T>) found;
    }

    private boolean matches(ParseObject object) {
        for (Map.Entry<String, Object> entry : equalTo.entrySet()) {
            Object value = object.queryValue(entry.getKey());
            if (value == null || compare(value, entry.getValue()) != 0 || !sameKind(value, entry.getValue())) {
                return false;
            }
        }
        return true;
    }

    private static boolean sameKind(Object a, Object b) {
        return (a instanceof Number) == (b instanceof Number) && (a instanceof Date) == (b instanceof Date);
    }

    /** Orders missing values first, then numbers, dates and texts by their natural order. */
    private static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            // Numbers are compared as longs, so 2 and 2.5 count as equal, whereas Parse compares
            // them exactly.
            return Long.compare(((Number) a).longValue(), ((Number) b).longValue());
        }
        if (a instanceof Date && b instanceof Date) {
            return ((Date) a).compareTo((Date) b);
        }
        return a.toString().compareTo(b.toString());
    }
}
