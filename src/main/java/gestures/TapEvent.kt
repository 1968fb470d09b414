package gestures

/** A tap on a player screen's play/pause button: the toggle step the queue interactions run. */
typealias TapEvent = steps.ToggleStep
