package app.keys

import app.playable.Playable
import app.playable.PlaybackSnapshot
import app.playback3.RepeatMode as PlayerRepeatMode
import fmradio.FmRadioPlayable

/** A value of a playback snapshot's queue, read from the snapshot. */
class QueueKey<T>(val read: (PlaybackSnapshot) -> T)

/**
 * What the media session reads of a snapshot's queue. A snapshot plays its one current playable,
 * so its queue neither repeats nor shuffles and has no previous or next item to go to.
 */
object QueueKeys {
    val RepeatMode = QueueKey { PlayerRepeatMode.OFF }
    val ShuffleMode = QueueKey { false }
    val CurrentItem = QueueKey<Playable?> { snapshot -> snapshot.playable.takeIf { it != Playable.NONE } }
    /** An FM station's queue is titled by the station. */
    val Title = QueueKey<CharSequence?> { snapshot -> (snapshot.playable as? FmRadioPlayable)?.fmRadioStream?.title }
    val PreviousCommand = QueueKey { false }
    val NextCommand = QueueKey { false }
    val ShuffleCommand = QueueKey { false }
    val RepeatCommand = QueueKey { false }
}
