package app.playbackcore

import android.os.Looper
import app.media.PlayerDispatchers
import kotlinx.coroutines.CoroutineDispatcher

/** Guards the player state, which is touched on the player (main) thread only. */
object ThreadGuard {

    @JvmStatic
    fun check() {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Player accessed on a wrong thread: ${Thread.currentThread().name}" }
    }

    @JvmStatic
    fun mainDispatcher(): CoroutineDispatcher = PlayerDispatchers.playerThread()
}
