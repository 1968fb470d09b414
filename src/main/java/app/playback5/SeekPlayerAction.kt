/*
 * Seeks the player engine found in the provider's scope to a position fixed at construction;
 * invoke logs the target position first, then casts scope and calls seekTo, throwing if scope is
 * another type.
 */
package app.playback5

import app.logging.Logger
import engine.PlayerEngine as PlaybackPlayer
import app.player4.PlayerProvider

class SeekPlayerAction(player: PlayerProvider, position: Long) {
    public final val player: PlayerProvider
    public final val position: Long

    init {
        this.player = player;
        this.position = position;
    }

    public suspend operator fun invoke() {
        Logger.log(3, "SmartSwapPlayerWrapper", "seekTo(position=" + this.position + ")", null as Throwable?);
        val playerProvider: PlayerProvider = this.player;
        val position: Long = this.position;
        (playerProvider.scope as PlaybackPlayer).seekTo(position);
    }
}
