// Stand-in for AppMetrica's real-time-monitoring config (io.appmetrica.analytics.RtmConfig).
package io.appmetrica.analytics;

public final class RtmConfig {
}
