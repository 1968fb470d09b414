package app.players

import player.PlayerControl

/** The players now running, each with the control that drives it. */
class PlayerRegistry {
    val players: MutableMap<Any?, PlayerControl> = LinkedHashMap()
}
