package app.playerstate

import app.playable.QueueState
import app.playable.Ready

/** The ready queue [state] holds, none while it is idle or preparing. */
fun valueStateOrNull(state: QueueState): Ready? = state as? Ready
