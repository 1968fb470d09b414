package app.queue2

import fmradio.FmRadioStream
import kotlinx.coroutines.flow.Flow

/** What the player screen shows of playback: the FM stream now current and the playback events. */
class PlaybackRepository(@JvmField val currentStream: Flow<FmRadioStream?>, @JvmField val events: Flow<Any?>)
