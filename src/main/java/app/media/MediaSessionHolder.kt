package app.media

/** The service's current media session, read under [lock]. */
class MediaSessionHolder {
    @JvmField
    val lock = Any()
    @JvmField
    var session: Any? = null
}
