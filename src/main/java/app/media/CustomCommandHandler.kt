package app.media

import android.os.Handler
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Carries out the session's custom commands, the [ButtonType] actions, on the session's player
 * (on the player's own looper). The podcast buttons step back and forward; an action the player
 * can't carry out answers RESULT_ERROR_NOT_SUPPORTED.
 */
class CustomCommandHandler {
    suspend fun handle(command: SessionCommand, session: MediaSession): SessionResult {
        val player = session.player
        return withContext(Handler(player.applicationLooper).asCoroutineDispatcher()) {
            when (command.customAction) {
                ButtonType.PREVIOUS_PODCAST.action -> {
                    player.seekBack()
                    SessionResult(SessionResult.RESULT_SUCCESS)
                }
                ButtonType.NEXT_PODCAST.action -> {
                    player.seekForward()
                    SessionResult(SessionResult.RESULT_SUCCESS)
                }
                else -> SessionResult(SessionResult.RESULT_ERROR_NOT_SUPPORTED)
            }
        }
    }
}
