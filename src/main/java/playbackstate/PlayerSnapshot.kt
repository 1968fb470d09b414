package playbackstate

import app.playable.Playable

/** Where a queue was made from; id is a content id such as FmRadioContentId. */
class QueueSource(val id: Any)

/** The playing queue: what it plays now and where it was made from. */
interface PlaybackQueue {
    fun currentPlayable(): Playable?
    fun source(): QueueSource?
}

class CurrentQueueState(val queue: PlaybackQueue?)

/** What the player shows at one moment: its queue and whether it plays. */
class PlayerSnapshot(val queueState: CurrentQueueState?, val playing: Boolean)

fun PlayerSnapshot.currentQueueState(): CurrentQueueState? = queueState

fun PlayerSnapshot.isPlaying(): Boolean = playing
