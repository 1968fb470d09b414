// Stand-in for AppMetrica's real-time-monitoring error event (io.appmetrica.analytics.RtmErrorEvent).
package io.appmetrica.analytics;

public final class RtmErrorEvent {
}
