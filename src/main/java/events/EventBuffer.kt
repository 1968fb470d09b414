package events

/** The buffer of events the integration's graph hands out (ServiceAccessorLambda index 9). */
class EventBuffer {
    @JvmField
    val events = ArrayList<Any?>()
}
