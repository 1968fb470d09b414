package font.support

/** The marker MultiTask kind 1 adds after the dispatcher has run: always the last task. */
object TaskMarkers
