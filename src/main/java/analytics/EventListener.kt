package analytics

import callbacks.TaskBridge
import playback.LoadEvent
import playback.LoadInfo
import playback.PlaybackState
import playback.StreamInfo
import playback.Tracks

/** Told of a playback session's stream, loads, messages, tracks and state. */
interface EventListener {
    fun onStream(stream: StreamInfo, bridge: TaskBridge)

    fun onLoadInfo(session: Session, info: LoadInfo)

    fun onLoadEvent(session: Session, event: LoadEvent)

    fun onMessage(session: Session, message: String)

    fun onTracks(session: Session, tracks: Tracks)

    fun onPlaybackState(session: Session, state: PlaybackState)
}

/** What presents a session's events: its listeners are answered on [handler]'s thread. */
class Presenter(@JvmField val handler: android.os.Handler?)

/** A playback session the events belong to. */
class Session
