/*
 * Stops the player engine held in the provider's scope, logging the call first; the cast of scope
 * throws if it holds another type.
 */
package app.playback5

import app.logging.Logger
import engine.PlayerEngine as PlaybackPlayer
import app.player4.PlayerProvider

class StopPlayerAction(player: PlayerProvider) {
    public final val player: PlayerProvider

    init {
        this.player = player;
    }

    public suspend operator fun invoke() {
        Logger.log(3, "SmartSwapPlayerWrapper", "stop()", null as Throwable?);
        val playerProvider: PlayerProvider = this.player;
        (playerProvider.scope as PlaybackPlayer).stop();
    }
}
