package actions

/** An action the player's action dispatcher runs. */
interface PlayerAction

/** Plays the next item: runs [actions] in order. */
class ActionsPlayNextHandler(@JvmField val actions: List<PlayerAction>) : PlayerAction
