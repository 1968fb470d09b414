/*
 * Plays an FM radio stream as a player queue. start logs the stream, wraps it and its analytics
 * values into a playable, and launches a StartFmRadioAction in a scope owned by this object. It
 * passes itself to the action as the queue, and the collector ignores every emitted state. The
 * shared queue starts in a pending state. stop cancels the scope and moves the queue to a stopped
 * state.
 */
package playback3

import app.concurrent.DispatcherHolder
import coroutines.CoroutineRunner
import app.coroutine.launchIn
import kotlinx.coroutines.flow.FlowCollector as ActionHandler
import app.log.Logger2
import app.playback.core.MediaTargetProvider
import kotlinx.coroutines.CoroutineScope as EventContext
import app.playback4.PendingState as Placeholder
import app.playback4.StoppedState
import app.queue.SharedQueue
import app.queue.SharedQueueFactory
import app.state.QueueDescriptor
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import player.queue.PlayerQueueStateProvider

class DefaultSharedFmRadioPlaybackQueue(
    val descriptor: QueueDescriptor,
    private val environment: FmRadioStartRequest,
    private val config: MediaTargetProvider,
) : PlayerQueueStateProvider {
    private val scope: EventContext = CoroutineRunner.create(DispatcherHolder.dispatcher)
    val queue: SharedQueue = SharedQueueFactory.create(Placeholder)

    override fun start() {
        val stream = environment.stream
        Logger2.log(3, "DefaultSharedFmRadioPlaybackQueue", "start() ${stream.streamId})", null)
        val fmRadioPlayable =
            FmRadioPlayable(stream, environment.analyticsValues)
        val source = StartFmRadioAction(
            playerProvider = config.target,
            stream = stream,
            playbackQueue = this,
            fmRadioPlayable = fmRadioPlayable,
        )
        source.launchIn(scope, ActionHandler { state ->
        })
    }

    override fun stop() {
        val stream = environment.stream
        Logger2.log(3, "DefaultSharedFmRadioPlaybackQueue", "stop() ${stream.streamId})", null)
        // The scope that start launched into is cancelled before the stopped state is published.
        CoroutineRunner.cancel(scope, null)
        val state = StoppedState(
            this,
        )
        queue.transition(from = null, state)
    }
}
