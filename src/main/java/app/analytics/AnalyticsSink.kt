package app.analytics

import app.audio.PlayerState2

/** Takes each player state change (state and playWhenReady) for reporting. */
fun interface AnalyticsSink {
    suspend operator fun invoke(state: PlayerState2, playWhenReady: Boolean): Unit?
}
