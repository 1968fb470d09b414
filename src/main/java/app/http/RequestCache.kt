package app.http

/** Responses the player services keep per request. */
class RequestCache {
    @JvmField
    val entries = HashMap<Any, Any?>()
}
