package playerstate

import app.playable.QueueState
import app.queuestate.isPlayingWhenReady as playingWhenReady

/** Whether the player's queue plays, or will once ready (app.queuestate.isPlayingWhenReady). */
fun isPlayingWhenReady(state: QueueState): Boolean = state.playingWhenReady
