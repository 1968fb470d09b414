// Stand-in for AppMetrica's plugin error report (io.appmetrica.analytics.plugins.PluginErrorDetails).
package io.appmetrica.analytics.plugins;

public final class PluginErrorDetails {
}
