/*
 * Adapts a media3 Format to the TrackFormat interface by copying its id, label, language, size,
 * bitrate, frame rate and codec string into properties once, at construction. Two values are
 * derived: iso3Language rewrites the language tag through the LanguageCodes table, and
 * manifestLanguage scans the format's metadata entries. Equality and hashing cover the wrapped
 * Format plus every exposed property, so equal instances can share a key in sets and maps.
 */
package mediatrack

import androidx.media3.common.Format
import locale.LanguageCodes
import metadata.LanguageEntry
import tracks.TrackFormat

class CodecInfo2(private val format: Format) : TrackFormat {
    override val trackId: String? = format.id

    override val label: String? = format.label

    override val language: String? = format.language

    /** Replaces a two-letter language prefix with its three-letter code, keeping the rest of the tag. */
    override val iso3Language = language?.let {
        // With limit 2 only the first hyphen splits, so "en" and "en-US" both give the prefix
        // "en". If the table maps "en" to "eng", substring(2) keeps "-US" and the result is
        // "eng-US". A prefix that is not two letters, or is absent from the table, falls through
        // to the original language.
        val prefix = it.split("-", limit = 2)[0]
        if (prefix.length == 2) {
            LanguageCodes.iso3Codes.value[prefix]?.plus(it.substring(2))
        } else {
            null
        }
    } ?: language

    override val width = format.width

    override val height = format.height

    override val bitrate = format.bitrate

    override val frameRate = format.frameRate

    override val codecs = format.codecs

    override val manifestLanguage = format.metadata?.let {
        var language: String? = null
        for (i in 0 until it.length()) {
            val schemeData = it.get(i)
            // The first LanguageEntry wins. With none, or with no metadata, manifestLanguage is null.
            if (schemeData is LanguageEntry) {
                language = schemeData.language
                break
            }
        }
        language
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CodecInfo2) return false
        return format == other.format &&
            trackId == other.trackId &&
            label == other.label &&
            language == other.language &&
            iso3Language == other.iso3Language &&
            width == other.width &&
            height == other.height &&
            bitrate == other.bitrate &&
            frameRate.compareTo(other.frameRate) == 0 &&
            codecs == other.codecs &&
            manifestLanguage == other.manifestLanguage
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual 31 multiplier, with nulls counting as 0, over the
        // same fields that equals compares.
        var result = format.hashCode()
        result = 31 * result + (trackId?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (language?.hashCode() ?: 0)
        result = 31 * result + (iso3Language?.hashCode() ?: 0)
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + bitrate
        result = 31 * result + frameRate.hashCode()
        result = 31 * result + (codecs?.hashCode() ?: 0)
        result = 31 * result + (manifestLanguage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ExoTrackFormat(language=$language, iso3Language=$iso3Language, manifestLanguage=$manifestLanguage, format=Format(${Format.toLogString(format)}))"
}
