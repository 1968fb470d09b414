package artisttypes

import artists.ArtistType

object ArtistTypes {
    /** The type a header names, case aside; an unknown or missing name is a common artist. */
    @JvmStatic
    fun fromValue(value: String?): ArtistType =
        ArtistType.entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: ArtistType.COMMON
}
