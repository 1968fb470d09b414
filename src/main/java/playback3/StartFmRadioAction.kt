package playback3

import app.playable.MediaOutputTarget
import app.playback4.ActiveState
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStream
import fmradio.SharedPlaybackFmRadioEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import player.queue.FmRadioQueueState

/**
 * Starts an FM station on the shared queue: for the media output target, the queue becomes active
 * with the station's playable as its current item, and each such state is also emitted.
 */
class StartFmRadioAction(
    private val playerProvider: StateFlow<*>,
    private val stream: FmRadioStream,
    private val playbackQueue: DefaultSharedFmRadioPlaybackQueue,
    private val fmRadioPlayable: FmRadioPlayable,
) : Flow<ActiveState> {
    override suspend fun collect(collector: FlowCollector<ActiveState>) {
        playerProvider.collect { target ->
            target as MediaOutputTarget
            val entity = SharedPlaybackFmRadioEntity(FmRadioContentId(stream.streamId), fmRadioPlayable.analyticsValues.fromData)
            val state = ActiveState(FmRadioQueueState(entity, fmRadioPlayable))
            playbackQueue.queue.transition(null, state)
            collector.emit(state)
        }
    }

    fun launchIn(scope: CoroutineScope, collector: FlowCollector<ActiveState>): Job =
        scope.launch { collect(collector) }
}
