package errors

import events.EventWriter

/** An error event: its message, and the fields that subclasses write. */
abstract class ErrorEvent(private val text: Any?) {
    open val message: String?
        get() = text?.toString()

    open fun writeFields(writer: EventWriter) {
    }
}
