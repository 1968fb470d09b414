package app.playback

import app.playable.Playable
import app.playable.PlaybackEvent

/** Hands a playback event of the adapter's player on to where its events go. */
suspend fun reportEvent(adapter: ExoPlayerAdapter, event: PlaybackEvent) {
    adapter.playerState.emit(event)
}

/** The track [this] plays now: none for [Playable.NONE]. */
val Playable.currentTrack: Playable? get() = takeUnless { it === Playable.NONE }
