package app.events

import app.playback2.PrefetchState

/** What a want-play knows of its track: how far it is prefetched and the uri it is played from. */
data class WantPlayInfo(val prefetchState: PrefetchState, val prefetchedPercent: Int, val uri: String?)

/** A buffering of a track: its launch's events id, and the quality and codec bitrate it plays in. */
data class BufferingInfo(val eventsId: String, val quality: String, val codecBitrate: Int)
