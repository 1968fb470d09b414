// Stand-in for an AppMetrica internal (io.appmetrica.analytics.locationinternal.impl.c_2): location data
// handed to o0_2.
package io.appmetrica.analytics.locationinternal.impl;

public final class c_2 {
}
