package app.playback.data

/** Search options: whether the endpoint is prepared first and whether readiness is awaited. */
data class Options(val prepareEndpoint: Boolean, val readinessPolicy: Boolean) : PrepareOptions {
    /** Default options never narrow the video player to AVC. */
    override val preferAvc: Boolean
        get() = false
}

/** What the video player reads of its prepare options. */
interface PrepareOptions {
    /** Whether only AVC (H.264) video is preferred. */
    val preferAvc: Boolean
}

/** Collects [Options] values; those left null become false. */
class OptionsBuilder {
    var prepareEndpoint: Boolean? = null
    var readinessPolicy: Boolean? = null
    // Set by player.PrepareParamsUpdater for the video player's prepare step.
    var autoVideoResolution: Boolean? = null
    var looping: Boolean? = null
}
