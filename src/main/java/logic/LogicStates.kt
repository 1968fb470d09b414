package logic

/** The track playback the logic states are about: its id and where it is now. */
interface TrackPlayback {
    fun getId(): String

    fun getPositionMs(): Long
}

/** The state a track's playback logic has completed; PlaybackEventHandler reports each to the tracker. */
sealed class PlaybackLogicState(private val playback: TrackPlayback) {
    fun getPlayback(): TrackPlayback = playback
}

class Preparing(playback: TrackPlayback) : PlaybackLogicState(playback)

class Waiting(playback: TrackPlayback) : PlaybackLogicState(playback)

class ToPlay(playback: TrackPlayback) : PlaybackLogicState(playback)

class ReadyToPlay(playback: TrackPlayback) : PlaybackLogicState(playback)

class PlayForPeriod(playback: TrackPlayback) : PlaybackLogicState(playback)

/** Played up to [positionMs]; [change] says what ended it. */
class Playing(playback: TrackPlayback, val positionMs: Long, val change: LogicStateChange) : PlaybackLogicState(playback)

/** Started over from [positionMs] for [reason]. */
class Starting(playback: TrackPlayback, val reason: playstate.StartReason, val positionMs: Long) : PlaybackLogicState(playback)

/** Played from [start] to [end] (ms) before stopping. */
class Stopping(playback: TrackPlayback, val start: Long, val end: Long) : PlaybackLogicState(playback)

class Finished(playback: TrackPlayback, val reason: String) : PlaybackLogicState(playback)

class Released(playback: TrackPlayback, val reason: String) : PlaybackLogicState(playback)

/** What ended a play. */
sealed interface LogicStateChange

object LogicStateNone : LogicStateChange

object LogicStateStopping : LogicStateChange

/** The logic's state now: whether it plays and up to which position (ms). */
class LogicState(val isPlaying: Boolean, val endPositionMs: Long)
