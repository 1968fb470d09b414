package app.playback

/** The parameters a playback is started with, as a [PlaybackBuilder] request gives them. */
data class PlaybackParameters(
    val playableId: String? = null,
    val endlessPlayback: Boolean = false,
    val repeatOne: Boolean = false,
    val shuffle: Boolean = false,
    val queueId: String? = null,
    val queue: List<Any>? = null,
    val containerPausable: Boolean = false,
    val loading: Boolean = false,
    val orderViolation: Boolean = false,
)
