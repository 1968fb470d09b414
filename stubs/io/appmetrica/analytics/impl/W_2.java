// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.W_2): a value handed to Uc_2.
package io.appmetrica.analytics.impl;

public final class W_2 {
}
