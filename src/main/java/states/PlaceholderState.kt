package states

/** The state shown while nothing is loaded. */
class PlaceholderState
