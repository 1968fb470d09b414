// Stand-in for AppMetrica's real-time-monitoring client event (io.appmetrica.analytics.RtmClientEvent).
package io.appmetrica.analytics;

public final class RtmClientEvent {
}
