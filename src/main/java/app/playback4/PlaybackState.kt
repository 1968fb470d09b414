package app.playback4

/**
 * The state of a shared playback queue: PendingState, ActiveState or StoppedState. Not sealed:
 * StoppedState is Java, and a Kotlin sealed type's PermittedSubclasses would not list it.
 */
interface PlaybackState

/** The name the queue-state callers use for [PlaybackState]. */
typealias Node2 = PlaybackState
