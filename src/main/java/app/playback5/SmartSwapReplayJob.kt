/*
 * Logs the call, casts the player's scope to PlayerEngine and replays it; any other scope type
 * throws.
 */
package app.playback5

import engine.PlayerEngine as Placeholder
import app.player4.PlayerProvider
import app.log.Logger2

class SmartSwapReplayJob(
    private val player: PlayerProvider,
) {
    suspend fun replay() {
        Logger2.log(3, "SmartSwapPlayerWrapper", "replay()", null)
        val placeholder = player.scope as Placeholder
        placeholder.replay()
    }
}
