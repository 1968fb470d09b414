package app.playback.data

/** Search options: whether the endpoint is prepared first and whether readiness is awaited. */
data class Options(val prepareEndpoint: Boolean, val readinessPolicy: Boolean)

/** Collects [Options] values; those left null become false. */
class OptionsBuilder {
    var prepareEndpoint: Boolean? = null
    var readinessPolicy: Boolean? = null
    // Set by player.PrepareParamsUpdater for the video player's prepare step.
    var autoVideoResolution: Boolean? = null
    var looping: Boolean? = null
}
