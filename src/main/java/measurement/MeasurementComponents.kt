/*
 * Holds a new Tracker and an Attributes built around the given LogSink.
 */
package measurement

import logging.LogSink
import app.media4.Attributes

class MeasurementComponents (
    measurementScheduler:LogSink
) {
    val tracker: Tracker =  Tracker()
    val measurementSink: Attributes =  Attributes(measurementScheduler)
}
