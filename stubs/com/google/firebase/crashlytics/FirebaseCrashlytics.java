// Stand-in for Firebase Crashlytics (com.google.firebase:firebase-crashlytics, not served here):
// the one instance records the log lines it is given, stamped in ms since it was created.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final long startTime = System.currentTimeMillis();
    /** Each entry is "timestamp text", in the order logged. */
    public final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void log(String message) {
        long timestamp = System.currentTimeMillis() - startTime;
        synchronized (logs) {
            logs.add(timestamp + " " + message);
        }
    }
}
