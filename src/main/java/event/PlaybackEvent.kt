package event

import app.playable.PlaybackSnapshot
import app.playback4.PlaybackQueue

/** What a change of the queue state or of the current queue asks of the playback owner. */
sealed interface PlaybackEvent

data object NoChange : PlaybackEvent

/** The queue became active on [playWhenReady]: the item the player should play. */
data class PlayWhenReadyChanged(val playWhenReady: PlaybackSnapshot) : PlaybackEvent

/** The queue [error] stopped on its own, without being replaced. */
data class ErrorOccurred(val error: PlaybackQueue) : PlaybackEvent
