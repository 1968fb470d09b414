// Stand-in for Firebase Crashlytics' StaticSessionData (Crashlytics is not served): the app, OS and
// device data a native session is opened with; the program only hands it on.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
}
