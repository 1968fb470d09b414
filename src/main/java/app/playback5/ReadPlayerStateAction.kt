/*
 * Returns the state read from the player engine held in the provider's scope; the cast throws if
 * scope holds another type.
 */
package app.playback5

import engine.PlayerEngine as PlaybackPlayer
import app.player4.PlayerProvider

class ReadPlayerStateAction(player: PlayerProvider) {
    public final val player: PlayerProvider

    init {
        this.player = player;
    }

    public suspend operator fun invoke(): Any? {
        val playerProvider: PlayerProvider = this.player;
        return (playerProvider.scope as PlaybackPlayer).readState();
    }
}
