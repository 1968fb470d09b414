package playback4

import app.playable.PlaybackSnapshot
import app.playback4.PlaybackQueue
import fmradio.FmRadioPlayable
import kotlinx.coroutines.flow.FlowCollector
import model.ContentKind
import model.Music
import model.Radio
import timber.log.Timber

// What PlaybackStateOwner and its collectors read from the queue-state owner and the playables,
// under the names they call.

/** The queue-state owner's active item, whose changes the state owner pairs into transitions. */
internal val PlaybackQueueStateOwner.state get() = queueState

/** The current queue, whose own states the state owner follows. */
internal val PlaybackQueueStateOwner.dataSource get() = available

/** Hands [queue] back to the owner: its slot is freed and that side reset (publishQueue). */
internal suspend fun PlaybackQueueStateOwner.publish(queue: PlaybackQueue) = publishQueue(queue)

/** Stops and clears both queues (releaseQueue). */
internal suspend fun PlaybackQueueStateOwner.clear() = releaseQueue()

internal val PlaybackSnapshot.id get() = identity

internal fun PlaybackSnapshot.kind(): ContentKind = if (playable is FmRadioPlayable) Radio else Music

internal fun PlaybackSnapshot.defaultPosition(): Long = positionMs

internal fun PlaybackSnapshot.details() = playable

/** Marks each playback event in the log's timeline. */
internal object MarkTimelineWrapper : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Timber.tag(PlaybackStateOwner.TAG).d("event %s", value)
}

/** Marks each item the queue controller hands the player in the log's timeline. */
internal object MarkTimelineHook : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Timber.tag(PlaybackStateOwner.TAG).d("queue %s", value)
}
