package crash

/** The crash reporting's settings, which the playback metadata provider is built with. */
interface CrashSettings
