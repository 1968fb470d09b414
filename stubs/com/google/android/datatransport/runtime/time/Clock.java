// Stands in for the Clock of Firebase's transport-runtime
// (com.google.android.datatransport:transport-runtime, served but not in pom.xml): drop this file
// when the dependency is added.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
