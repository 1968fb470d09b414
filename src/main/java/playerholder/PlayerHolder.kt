package playerholder

import engine.PlayerEngine

/** Holds the player PlayerProvider.replacePlayer swapped in last. */
class PlayerHolder(var player: PlayerEngine? = null) {
    fun attach(player: PlayerEngine) {
        this.player = player
    }
}
