package app.playback6

import app.analytics.EventLogger
import app.observable.ValueStream
import kotlinx.coroutines.CoroutineScope

/** A playback component's scope, dispatcher stream and event logger, as ComponentHolder reads them. */
class PlaybackComponent(
    @JvmField val scope: CoroutineScope,
    @JvmField val dispatcher: ValueStream<*>,
    @JvmField val logger: EventLogger,
)
