package app.media

import android.util.Pair

/** Merges a session's state updates. */
object StateMerger {
    /**
     * The state after [newer] arrives over [older]: the newer update's info and parts, as each
     * update carries the whole state the session sends.
     */
    @JvmStatic
    fun merge(older: SessionInfo, olderFlags: InfoFlags, newer: SessionInfo, newerFlags: InfoFlags, availableCommands: Any?): Pair<SessionInfo, InfoFlags> =
        Pair(newer, newerFlags)
}
