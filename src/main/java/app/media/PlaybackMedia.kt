package app.media

import app.playback2.Playable

/** What the player is given to play: a playable mapped to the source it stands for. */
interface PlaybackMedia {
    fun toPlayable(): Playable
}
