// Stand-in for Firebase Crashlytics' StackTraceTrimmingStrategy (firebase-crashlytics, not served
// here): shortens a crash's stack trace before it is reported.
package com.google.firebase.crashlytics.internal.stacktrace;

public interface StackTraceTrimmingStrategy {
    StackTraceElement[] getTrimmedStackTrace(StackTraceElement[] stacktrace);
}
