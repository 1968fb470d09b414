/*
 * Lets one custom command run as a coroutine body whose result is the handler's SessionResult.
 */
package app.media

import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The session callback's coroutine for one custom command: [handler] carries it out. */
class CustomCommandTask(
    private val handler: CustomCommandHandler,
    private val command: SessionCommand,
    private val session: MediaSession,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> SessionResult {
    /**
     * The handler moves to the player's looper itself, so this body can start on any dispatcher.
     */
    override suspend fun invoke(scope: CoroutineScope): SessionResult = handler.handle(command, session)
}
