package logging

import timber.log.Timber

/**
 * The program's log facade: every line goes to the Timber trees the application plants.
 */
object Logger {

    /**
     * Logging happens only while this is false; null or true keeps the callers that check it quiet.
     */
    @JvmStatic
    var isSilent: Boolean? = false

    @JvmStatic
    fun log(priority: Int, tag: String?, message: String?, error: Throwable?) {
        if (tag != null) {
            Timber.tag(tag)
        }
        Timber.log(priority, error, message)
    }

    @JvmStatic
    fun reportError(message: String?, tag: String?) {
        log(6, tag, message, null)
    }
}
