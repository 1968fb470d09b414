package app.player5

import kotlinx.coroutines.CoroutineScope

/** Ends the session's playback and empties the player before another playable starts. */
fun switchTask(session: PlayerSession): suspend CoroutineScope.() -> Unit = {
    PlayerSession.cancelPlayback(session)
    session.stateTracker.preparing()
    session.player.stop()
    session.player.clearMediaItems()
}

/** Ends the session's play task only: the player keeps sounding until the next playable replaces it. */
fun seamlessSwitchTask(session: PlayerSession): suspend CoroutineScope.() -> Unit = {
    PlayerSession.cancelPlayback(session)
    session.stateTracker.preparing()
}
