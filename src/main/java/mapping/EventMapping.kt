package mapping

import app.playback4.ActiveState
import app.playback4.StoppedState
import event.ErrorOccurred
import event.NoChange
import event.PlayWhenReadyChanged
import event.PlaybackEvent
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import playback3.DefaultSharedFmRadioPlaybackQueue

/**
 * Turns a queue value into playback events, as transformLatest's block (arity 3). Kind 1 maps the
 * value itself; kind 2 follows a queue's own states until the next value comes.
 */
class EventMapping(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<PlaybackEvent>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<PlaybackEvent>, value: Any?) {
        if (kind == 2 && value is DefaultSharedFmRadioPlaybackQueue) {
            value.queue.collect { collector.emit(event(it)) }
        } else {
            collector.emit(event(value))
        }
    }

    private fun event(value: Any?): PlaybackEvent = when (value) {
        is ActiveState -> PlayWhenReadyChanged(value.state)
        is StoppedState -> ErrorOccurred(value.queue)
        else -> NoChange
    }
}
