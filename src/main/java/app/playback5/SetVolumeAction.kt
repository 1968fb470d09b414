/*
 * Sets the volume, fixed at construction, on the player engine held in the provider's scope;
 * invoke logs the volume first, and the cast of scope throws if it holds another type.
 */
package app.playback5

import app.logging.Logger
import engine.PlayerEngine as PlaybackPlayer
import app.player4.PlayerProvider
import app.playable.PlaybackVolume

class SetVolumeAction(player: PlayerProvider, volume: PlaybackVolume) {
    public final val player: PlayerProvider
    public final val volume: PlaybackVolume

    init {
        this.player = player;
        this.volume = volume;
    }

    public suspend operator fun invoke() {
        Logger.log(3, "SmartSwapPlayerWrapper", "setVolume(volume=" + this.volume + ")", null as Throwable?);
        val playerProvider: PlayerProvider = this.player;
        val volume: PlaybackVolume = this.volume;
        (playerProvider.scope as PlaybackPlayer).setVolume(volume);
    }
}
