// Stand-in for an AppMetrica internal (io.appmetrica.analytics.impl.sa_2): the state handed to Kg
// when the activation barrier lifts.
package io.appmetrica.analytics.impl;

public final class sa_2 {
}
