package app.playback5

/**
 * The download settings the application hands to AppBindingsModule; the DI graph gives out this
 * same instance wherever a DownloadConfig is asked for.
 */
class DownloadConfig
