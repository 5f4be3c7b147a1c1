package com.parse;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

/**
 * Stand-in for the Parse Android SDK's ParseObject (the Parse server cannot be had here). The
 * replacement server is a folder: each saved object is one Properties file,
 * {parse.dir}/{class name}/{object id}.properties, holding its String and int values and its
 * creation time. The folder is the system property "parse.dir", by default "parse-standin" under
 * java.io.tmpdir, so what one run saves another run finds.
 */
public class ParseObject {

    private static final String CREATED_AT = "@createdAt";
    private static long lastStamp;

    private final String className;
    private final Map<String, Object> values = new LinkedHashMap<String, Object>();
    private String objectId;
    private Date createdAt;

    public ParseObject(String className) {
        this.className = className;
    }

    /** Sets a value: a String or an int, the kinds this replacement keeps. */
    public void put(String key, Object value) {
        if (value == null) {
            throw new IllegalArgumentException("value may not be null.");
        }
        // Only String and Integer values are accepted, whereas Parse's put also takes booleans,
        // doubles, dates and other ParseObjects.
        if (!(value instanceof String) && !(value instanceof Integer)) {
            throw new IllegalArgumentException("invalid type for value: " + value.getClass());
        }
        values.put(key, value);
    }

    /** The value as text (an int gives its digits), or null when the key has none. */
    public String getString(String key) {
        Object value = values.get(key);
        // An int comes back as its digits, whereas Parse's getString gives null for any value that
        // is not a String.
        return value == null ? null : value.toString();
    }

    /** When the object was first saved; null before that. */
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Stores the object, then calls back on the main thread (directly when there is no main
     * looper) with null, or with the error that kept it from being stored.
     */
    public void saveEventually(final SaveCallback callback) {
        ParseException error = null;
        try {
            // The write happens at once on the calling thread, whereas Parse's saveEventually
            // queues the save for the server and returns.
            save();
        } catch (IOException e) {
            error = new ParseException(ParseException.CONNECTION_FAILED, "could not store " + className, e);
        }
        if (callback == null) {
            return;
        }
        final ParseException result = error;
        Looper main = Looper.getMainLooper();
        if (main == null) {
            callback.done(result);
            return;
        }
        new Handler(main).post(new Runnable() {
            @Override
            public void run() {
                callback.done(result);
            }
        });
    }

    private synchronized void save() throws IOException {
        File folder = classFolder(className);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + folder);
        }
        if (objectId == null) {
            objectId = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
            // The id and the creation time are made locally, whereas Parse's server assigns them.
            createdAt = new Date(nextStamp());
        }
        Properties file = new Properties();
        file.setProperty(CREATED_AT, Long.toString(createdAt.getTime()));
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object value = entry.getValue();
            file.setProperty(entry.getKey(), (value instanceof Integer ? "i:" : "s:") + value);
        }
        // Written beside its place and then moved in, so a query never reads half an object.
        File part = new File(folder, objectId + ".tmp");
        try (OutputStream out = new FileOutputStream(part)) {
            file.store(out, null);
        }
        Files.move(part.toPath(), new File(folder, objectId + ".properties").toPath(),
                StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    /** Creation times strictly increase within a run, so "newest first" has no ties. */
    private static synchronized long nextStamp() {
        lastStamp = Math.max(System.currentTimeMillis(), lastStamp + 1);
        return lastStamp;
    }

    /** The folder of the replacement server that holds the objects of one class. */
    static File classFolder(String className) {
        String root = System.getProperty("parse.dir",
                new File(System.getProperty("java.io.tmpdir"), "parse-standin").getPath());
        return new File(root, className);
    }

    /** Reads back an object stored by save(). */
    static ParseObject load(String className, File file) throws IOException {
        Properties stored = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            stored.load(in);
        }
        ParseObject object = new ParseObject(className);
        String name = file.getName();
        object.objectId = name.substring(0, name.length() - ".properties".length());
        object.createdAt = new Date(Long.parseLong(stored.getProperty(CREATED_AT)));
        for (String key : stored.stringPropertyNames()) {
            String text = stored.getProperty(key);
            if (text.startsWith("i:")) {
                object.values.put(key, Integer.valueOf(text.substring(2)));
            } else if (text.startsWith("s:")) {
                object.values.put(key, text.substring(2));
            }
        }
        return object;
    }

    /** The value a query compares: createdAt, or the value put under the key. */
    Object queryValue(String key) {
        return "createdAt".equals(key) ? createdAt : values.get(key);
    }

    String objectId() {
        return objectId;
    }
}
