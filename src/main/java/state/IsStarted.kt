package state

import model.Idle
import model.PlayerStatus

/** Whether the player has been given something to play: any status but [Idle]. */
fun isStarted(status: PlayerStatus): Boolean = status != Idle
