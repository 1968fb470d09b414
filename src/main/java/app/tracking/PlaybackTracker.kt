package app.tracking

import app.playable.PlaybackProgress
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import playback4.PlayerStateOwner

/** Follows where the player of [owner] (the player's state owner) stands, every [period] ms. */
class PlaybackTracker(private val owner: PlayerStateOwner, private val period: Long) {

    /** Emits the player's position and duration (none while unknown) to [collector], until cancelled. */
    suspend fun track(collector: FlowCollector<PlaybackProgress>) {
        while (true) {
            val position = owner.getCurrentPosition()
            val duration = owner.getDuration().takeIf { it > 0 }
            collector.emit(PlaybackProgress(position, duration))
            delay(period)
        }
    }
}
