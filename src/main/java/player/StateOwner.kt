package player

import kotlinx.coroutines.flow.StateFlow
import playbackstate.PlayerSnapshot

/** Holds the player's state as it changes. */
interface StateOwner {
    val state: StateFlow<PlayerSnapshot>
}

class PlayerHolder(val player: StateOwner)
