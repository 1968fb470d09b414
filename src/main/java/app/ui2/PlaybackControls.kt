package app.ui2

import app.playback.PlaybackScope

/** Play/pause as the playback commands issue it. */
object PlaybackControls {
    /** Hands the flag to the shared player; true once it has been applied. */
    suspend fun setPlayWhenReady(scope: PlaybackScope, isPlayWhenReady: Boolean): Boolean {
        scope.playerOwner.setPlayWhenReady(isPlayWhenReady)
        return true
    }
}
