package logging

import app.config.LoggerHolder

/** Hands out the logger of [holder]; [shared] is the last provider the graph made. */
class LoggerProvider(@JvmField val holder: LoggerHolder) {
    init {
        shared = this
    }

    companion object {
        @JvmStatic
        var shared: LoggerProvider? = null
    }
}
