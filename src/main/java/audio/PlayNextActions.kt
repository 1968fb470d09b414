package audio

import actions.PlayerAction

/** Sets the queue's current item to [index]. */
data class InitStatus(val index: Int) : PlayerAction

/** Starts the audio of the item at [index]. */
data class AudioHandler(val index: Int) : PlayerAction
