package media

/** The current media value, null until one is set. */
class MediaState {
    @JvmField
    var current: Any? = null
}
