package selection

import playback.model.AudioQueue
import playback.model.PlayerState

/** The audio queue [this] plays, none when it plays other content. */
fun PlayerState.audioPlayable(): Lazy<AudioQueue>? = audio?.let(::lazyOf)
