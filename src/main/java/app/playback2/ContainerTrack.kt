/*
 * Describes a track failure of the cache-only kind. Each override hands one constructor field back
 * to TrackFailureBase, and writeFields adds the container and uri after the base fields.
 */
package app.playback2

import events.EventWriter

class ContainerTrack(
    private val cacheKey: String?,
    private val storage: RequestPlace?,
    val trackId: String?,
    private val container: String?,
    private val uri: String,
    private val format: String?,
    private val bitrate: Int?,
    private val tag: String?,
) : TrackFailureBase(trackId) {
    override fun getPlace(): RequestPlace? =
        storage

    /**
     * This value is the same for every instance, whatever the constructor arguments.
     */
    override fun getType(): IoErrorKind =
        IoErrorKind.CacheOnlyExpected

    override fun getExpectedQuality(): String? =
        tag

    override fun getCodec(): String? =
        format

    override fun getName(): String? =
        cacheKey

    override fun getBitrate(): Int? = bitrate

    override fun writeFields(writer: EventWriter) {
        // Base fields are written first, so container and uri follow them in the writer.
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
