package sessionsettings

/** Per-session limits of crash reporting. */
data class SessionSettings(val maxCustomExceptionEvents: Int)
