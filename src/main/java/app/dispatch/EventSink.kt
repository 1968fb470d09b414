package app.dispatch

/** The tracking event sink under the names the Send* lambdas call; see events.EventSink. */
interface EventSink : events.EventSink {

    fun dispatchSync(event: Any?) = sendSync(event)

    fun dispatchAsync(event: Any?) = sendAsync(event)
}
