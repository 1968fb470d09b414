package app.playback4

import app.playback4.Node2 as EntryState

/**
 * The queue-state helper that the compiler had merged into `app.media3.SharedUtils`, moved out to
 * stand with the queue states it reads.
 */
object QueueEntries {
    /**
     * Returns the state if it is active, and null for the empty or pending state.
     */
    @JvmStatic
    fun asEntryOrNull(state: EntryState): ActiveState? {
        return when (state) {
            is ActiveState -> state
            // Both non-active states map to null, so callers cannot tell pending from stopped
            // through this result.
            PendingState, is StoppedState -> null
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
