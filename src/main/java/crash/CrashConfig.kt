package crash

/** The crash reporting's configuration, which the playback metadata provider is built with. */
interface CrashConfig
