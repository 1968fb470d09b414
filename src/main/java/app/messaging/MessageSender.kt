package app.messaging

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Sends messages (ActionHandler kind 6): through [dispatcher], then signals [signals]' channel,
 * then queues the payload on [outbox]'s flow.
 */
class MessageSender(
    val dispatcher: MessageDispatcher,
    val signals: Signals,
    val outbox: Outbox,
) {
    /** The channel poked after each send; none, and nothing is signalled. */
    class Signals(val channel: Channel<Any?>?)

    /** The flow each sent payload is queued on. */
    class Outbox(val flow: MutableSharedFlow<Any?>)
}
