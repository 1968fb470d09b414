package shared

import filelog.LogWriter

/** Holds the log writer every FileLogTree shares. */
object LogStorage {
    @JvmStatic
    var primaryLog: LogWriter? = null
}
