// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// the one instance records the log lines and custom keys it is given, the lines stamped in ms since
// it was created.
package com.google.firebase.crashlytics;

import android.content.Context;

import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final long startTime = System.currentTimeMillis();
    /** Each entry is "timestamp text", in the order logged. */
    public final List<String> logs = new ArrayList<>();
    /** The custom keys set, by key. */
    public final Map<String, String> customKeys = new LinkedHashMap<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        long timestamp = System.currentTimeMillis() - startTime;
        synchronized (logs) {
            logs.add(timestamp + " " + message);
        }
    }

    /** Stores a custom key; a null key is refused with IllegalArgumentException. */
    public void setCustomKey(String key, String value) {
        if (key == null) {
            throw new IllegalArgumentException("Custom attribute key must not be null.");
        }
        synchronized (customKeys) {
            customKeys.put(key, value);
        }
    }

    /** The context of the initialized default FirebaseApp, or null before it is initialized. */
    public Context getContext() {
        try {
            return FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException e) {
            return null;
        }
    }
}
