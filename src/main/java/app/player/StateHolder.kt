package app.player

import app.playback2.Playable
import app.playback2.PlayerReporter
import app.playback2.ReportedState

/**
 * PlayerStateTransfer's state: the playable the player works on ([source]), the reporter it reports
 * through ([scope]), the state and playable it handled last, and whether the next buffering is
 * already accounted for.
 */
class StateHolder(val scope: PlayerReporter) {
    @Volatile
    var source: Playable? = null

    var lastState: ReportedState? = null

    var lastPlayable: Playable? = null

    var bufferingHandled: Boolean = false
}
