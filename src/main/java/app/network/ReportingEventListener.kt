package app.network

import app.dispatch.SharedNetworkReporter
import app.network.analytics.NetworkTimingListener
import okhttp3.Call
import okhttp3.EventListener

/**
 * Gives each call of a backend client a [NetworkTimingListener] whose timings go to [reporter]
 * (its network_timings).
 */
class ReportingEventListener(val reporter: SharedNetworkReporter) : EventListener.Factory {
    override fun create(call: Call): EventListener = NetworkTimingListener(reporter::recordNetworkTimings)
}
