package app.integration

/**
 * The host's settings for the music integration, one part per consumer: the network client, the
 * backend services, playback and localization. The types of these parts are not in the build yet.
 */
class MusicIntegrationConfiguration(
    @JvmField val networkConfig: Any?,
    @JvmField val serviceConfig: Any?,
    @JvmField val playbackConfig: Any?,
    @JvmField val localizationConfig: Any?,
)
