package track

/** Holds the track controller; TaskRunner kind 1 starts a TrackListener from its current state. */
class TrackHolder(@JvmField val controller: Controller) {
    class Controller(@JvmField val state: State)

    class State(@JvmField var current: Any?)
}
