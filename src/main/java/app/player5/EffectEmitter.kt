package app.player5

import app.playback2.PlaybackThread

/**
 * Hands the given effects to the session's loader on the main thread.
 */
internal object EffectEmitter {
    /**
     * Must be called on the playback main thread; the check runs before emitting.
     */
    suspend fun emit(playerSession: PlayerSession, effects: PlayerEffects) {
        val loader = playerSession.loader
        PlaybackThread.checkMainThread()

        loader.effectSink.emit(effects)
    }
}
