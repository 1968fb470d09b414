package helpers

/** Per-session values a player session keeps beside its player: the session's start time. */
class SessionHelper {
    val startedAt: Long = System.currentTimeMillis()
}
