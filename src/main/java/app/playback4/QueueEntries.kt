package app.playback4

/**
 * The queue-state helper of the merged `app.media3.SharedUtils`, for its callers while that file
 * (with its cache-store subsystem) is not in the build.
 */
object QueueEntries {
    /** The state if it is active; null for the pending and the stopped state. */
    @JvmStatic
    fun asEntryOrNull(state: Node2): ActiveState? = when (state) {
        is ActiveState -> state
        PendingState, is StoppedState -> null
        else -> throw NoWhenBranchMatchedException()
    }
}
