// Stand-in for Firebase Crashlytics' FileLogStore (firebase-crashlytics, not served here): where
// the log lines sent with a crash report are kept.
package com.google.firebase.crashlytics.internal.metadata;

public interface FileLogStore {
    void writeToLog(long timestamp, String msg);

    String getLogAsString();

    void closeLogFile();
}
