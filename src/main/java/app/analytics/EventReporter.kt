package app.analytics

import android.content.Context
import io.appmetrica.analytics.AppMetrica
import logging.Logger

class EventReporter() {

    /** As the app-wide bindings build it (app.di.DefinitionFactory(0)); it reports through AppMetrica alone. */
    constructor(context: Context, messages: Lazy<Any?>) : this()

    fun logEvent(name: String, attrs: Map<String, Any?>) {
        Logger.log(2, "EventLogger", "name=$name attrs=$attrs", null)
        // An empty map goes through the name-only overload rather than being sent as an empty
        // attribute set.
        if (attrs.isEmpty()) {
            AppMetrica.reportEvent(name)
        } else {
            AppMetrica.reportEvent(name, attrs)
        }
    }

    fun logEventJson(name: String, json: String) {
        Logger.log(2, "EventLogger", "name=$name json=$json", null)
        AppMetrica.reportEvent(name, json)
    }

    /** Sends an event with the parameters an EventParams built. */
    fun log(name: String, params: Map<String, Any?>) = logEvent(name, params)

    /** Sends an event with its parameters, as the station list's taps are reported. */
    fun report(name: String, params: Map<String, Any?>) = logEvent(name, params)

    companion object {
        /** An event's `_meta`: its version and the interfaces it declares. */
        @JvmStatic
        fun buildMeta(version: Int, interfaces: HashMap<String, Any>) = app.analytics2.PlayerAnalytics.buildMetaPayload(version, interfaces)
    }
}
