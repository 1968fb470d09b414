/*
 * Describes one FM radio station: its id, title, playable URI, images, optional colour and links,
 * and its availability, activity and recognition flags. Equality and hashing cover all thirteen
 * constructor fields in declaration order. The id and name properties are read-only aliases of
 * streamId and title. FmRadioStreamLoader builds instances from backend data and turns empty
 * optional strings into null before they arrive here.
 */
package fmradio

import android.net.Uri

class FmRadioStream(
    val streamId: String,
    val title: String,
    val streamUri: Uri,
    val imageUrl: String,
    val fullImageUrl: String?,
    val imageColor: Int?,
    val isAvailable: Boolean,
    val videoUrl: String?,
    val isActive: Boolean,
    val showRecognition: Boolean,
    val officialSiteUrl: String?,
    val techName: String?,
    val holdingTitle: String?
) {
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is FmRadioStream -> false
        // Fields are checked in declaration order, and the first mismatch returns false; the URI
        // comparison uses Uri's own equals.
        streamId != other.streamId -> false
        title != other.title -> false
        streamUri != other.streamUri -> false
        imageUrl != other.imageUrl -> false
        fullImageUrl != other.fullImageUrl -> false
        imageColor != other.imageColor -> false
        isAvailable != other.isAvailable -> false
        videoUrl != other.videoUrl -> false
        isActive != other.isActive -> false
        showRecognition != other.showRecognition -> false
        officialSiteUrl != other.officialSiteUrl -> false
        techName != other.techName -> false
        holdingTitle != other.holdingTitle -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = streamId.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + streamUri.hashCode()
        result = 31 * result + imageUrl.hashCode()
        // Each nullable field adds 0 when it is null, so null and a value whose hash is 0 mix in
        // the same way.
        result = 31 * result + (fullImageUrl?.hashCode() ?: 0)
        // The colour adds its int value directly, so opaque black 0xFF000000 adds -16777216.
        result = 31 * result + (imageColor ?: 0)
        result = 31 * result + isAvailable.hashCode()
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        result = 31 * result + isActive.hashCode()
        result = 31 * result + showRecognition.hashCode()
        result = 31 * result + (officialSiteUrl?.hashCode() ?: 0)
        result = 31 * result + (techName?.hashCode() ?: 0)
        result = 31 * result + (holdingTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FmRadioStream(id=$streamId, title=$title, stream=$streamUri, imageUrl=$imageUrl, " +
                "fullImageUrl=$fullImageUrl, imageColor=$imageColor, isAvailable=$isAvailable, " +
                "videoUrl=$videoUrl, isActive=$isActive, showRecognition=$showRecognition, " +
                "officialSiteUrl=$officialSiteUrl, techName=$techName, " +
                "holdingTitle=$holdingTitle)"
    }

    /**
     * These aliases are not constructor fields, so they add nothing to equals, hashCode or
     * toString beyond the fields they read.
     */
    val id: String get() = streamId

    val name: String get() = title
}
