package app.playback2

import fields.FieldWriter

/**
 * Failure record for a cache-only track: name comes from cacheKey, codec from format, quality from
 * tag.
 */
class ContainerTrack(
    private val cacheKey: String?,
    private val storage: RequestPlace?,
    override val trackId: String?,
    private val container: String?,
    private val uri: String,
    private val format: String?,
    override val bitrate: Int?,
    private val tag: String?,
) : TrackFailureBase(trackId) {
    override val place: RequestPlace?
        get() = storage

    override val type: IoErrorKind
        get() = IoErrorKind.CacheOnlyExpected

    override val expectedQuality: String?
        get() = tag

    override val codec: String?
        get() = format

    override val name: String?
        get() = cacheKey

    override fun writeFields(writer: FieldWriter) {
        // Base fields come first; container and uri are added after them.
        super.writeFields(writer)

        writer.putString(
            key = "container",
            value = container,
        )

        writer.putString(
            key = "uri",
            value = uri,
        )
    }
}
