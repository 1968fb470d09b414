// Stand-in for the AppMetrica analytics SDK's entry point (io.appmetrica.analytics.AppMetrica):
// it records every reported event, in order, instead of sending it.
package io.appmetrica.analytics

object AppMetrica {
    data class ReportedEvent(val name: String, val attributes: Map<String, Any?>?, val json: String?)

    @JvmStatic
    val reportedEvents: MutableList<ReportedEvent> = java.util.Collections.synchronizedList(ArrayList())

    @JvmStatic
    fun reportEvent(name: String) {
        reportedEvents.add(ReportedEvent(name, null, null))
    }

    @JvmStatic
    fun reportEvent(name: String, attributes: Map<String, Any?>?) {
        reportedEvents.add(ReportedEvent(name, attributes?.let { LinkedHashMap(it) }, null))
    }

    @JvmStatic
    fun reportEvent(name: String, json: String?) {
        reportedEvents.add(ReportedEvent(name, null, json))
    }
}
