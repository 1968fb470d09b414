package app.playback2

import android.net.Uri

/**
 * Equality and label both come from id alone.
 */
data class StreamPlayable(private val id: String) : Playable() {
    /** Where the stream is played from: its id unless given; not part of equality. */
    val uri: Uri get() = given ?: Uri.parse(id)

    private var given: Uri? = null

    constructor(id: String, uri: Uri) : this(id) {
        given = uri
    }

    override fun label(): String {
        return id
    }

    override fun toString(): String {
        return "Stream(id=$id)"
    }
}
