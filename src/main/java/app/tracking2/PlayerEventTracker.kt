package app.tracking2

/** The player's event tracker; its holder carries the tracking state that listeners swap. */
class PlayerEventTracker(@JvmField var stateHolder: StateHolder? = null) {

    /** The current tracking state; null until the first one is set. */
    class StateHolder(@JvmField var state: TrackingState? = null)
}
