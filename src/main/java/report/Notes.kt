package report

import app.core.AppHelper

/** Adds a note line, such as why a body is not shown, to the log text [log] builds. */
fun appendNote(log: AppHelper, note: String) = log.appendMessage("-- NOTE: $note")
