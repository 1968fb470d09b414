/*
 * Sets the playback speed, fixed at construction, on the player engine held in the provider's
 * scope; invoke logs the speed first, and the cast of scope throws if it holds another type.
 */
package app.playback5

import app.logging.Logger
import engine.PlayerEngine as PlaybackPlayer
import app.player4.PlayerProvider
import app.playable.PlaybackSpeed

class SetSpeedAction(player: PlayerProvider, speed: PlaybackSpeed) {
    public final val player: PlayerProvider
    public final val speed: PlaybackSpeed

    init {
        this.player = player;
        this.speed = speed;
    }

    public suspend operator fun invoke() {
        Logger.log(3, "SmartSwapPlayerWrapper", "setPlaybackSpeed(speed=" + this.speed + ")", null as Throwable?);
        val playerProvider: PlayerProvider = this.player;
        val speed: PlaybackSpeed = this.speed;
        (playerProvider.scope as PlaybackPlayer).setPlaybackSpeed(speed);
    }
}
