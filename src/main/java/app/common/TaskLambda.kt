package app.common

import media.setup.PlayerParts
import player.session.PlayerComponents

/** A task run on the player's thread. Its one kind (27) builds the player's components from its parts. */
class TaskLambda(@JvmField val kind: Int, @JvmField val captured: Any?) : () -> Any? {
    override fun invoke(): Any? {
        val parts = captured as PlayerParts
        return PlayerComponents(parts.player, parts.meter)
    }
}
