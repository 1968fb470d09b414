package app.playback6

import app.playaudio.ValueHolder
import Ud.M_2
import app.observable.ValueStream

/** The playback config ConfigBundle reads its scope, dispatcher stream and logger from. */
class PlaybackConfig(
    @JvmField val scope: M_2,
    @JvmField val dispatcher: ValueStream,
    @JvmField val logger: ValueHolder,
)
