package app.playstate

import app.playback4.ActiveState
import playback3.DefaultSharedFmRadioPlaybackQueue

/** The FM queue's state while it is active, else null. */
fun DefaultSharedFmRadioPlaybackQueue.activeState(): ActiveState? = queue.value as? ActiveState
