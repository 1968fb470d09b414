package app.playback

import app.playable.PlaybackEvent

/** Hands a playback event of the adapter's player on to where its events go. */
suspend fun reportEvent(adapter: ExoPlayerAdapter, event: PlaybackEvent) {
    adapter.playerState.emit(event)
}
