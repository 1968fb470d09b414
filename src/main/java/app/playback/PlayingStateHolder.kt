package app.playback

import app.player2.PlayerConfiguration
import app.playable.Playable

/** What the adapter plays: the configuration it was last prepared with, none after release. */
class PlayingStateHolder(val config: PlayerConfiguration?) {
    val playable: Playable get() = config?.playable ?: Playable.NONE
}
