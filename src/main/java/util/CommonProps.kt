package util

import java.util.concurrent.ConcurrentHashMap

/** The properties sent with every analytics event; they override an event's own keys of the same name. */
object CommonProps {
    @JvmField
    val values: MutableMap<String, Any> = ConcurrentHashMap()
}
