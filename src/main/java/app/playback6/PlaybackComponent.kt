package app.playback6

import events.EventLogger
import Ud.M_2
import app.observable.ValueStream

/** The playback component ComponentHolder reads its scope, dispatcher stream and logger from. */
class PlaybackComponent(
    @JvmField val scope: M_2,
    @JvmField val dispatcher: ValueStream,
    @JvmField val logger: EventLogger,
)
