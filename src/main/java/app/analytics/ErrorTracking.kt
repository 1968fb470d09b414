package app.analytics

import app.errors.events.PlaybackErrorEvent
import app.events.params.EventParams

/** The player's error reporting. */
class ErrorTracking(val reporter: ErrorEventReporter = ErrorEventReporter())

/** Sends each player error event to the analytics log under its name. */
class ErrorEventReporter(val loggerProvider: EventLoggerProvider = EventLoggerProvider()) {
    fun report(target: ErrorTarget, event: PlaybackErrorEvent) {
        val params = EventParams(1)
        event.writeTo(params)
        params.put("repeated", target is RepeatedTrack || target is RepeatedWantPlay)
        loggerProvider.logger.value.log(event.name, EventParams.build(params))
    }
}

/** The analytics log, made on first use. */
class EventLoggerProvider(val logger: Lazy<EventReporter> = lazy { EventReporter() })
