package app.playback

/** What a playback request sets; ComposeUtils.buildPlaybackParameters turns it into [PlaybackParameters]. */
class PlaybackBuilder {
    var playableId: String? = null
    var repeatOne: Boolean = false
    var shuffle: Boolean = false
    var queue: List<Any>? = null
    var containerPausable: Boolean? = null
    var loading: Boolean? = null
    var orderViolation: Boolean? = null
}
