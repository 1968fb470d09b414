package events

/** Takes the player's tracking events, sent at once (sync) or queued (async). */
interface EventSink {

    fun sendSync(event: Any?)

    fun sendAsync(event: Any?)
}
