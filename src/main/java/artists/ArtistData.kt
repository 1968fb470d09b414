package artists

/** One artist of a screen's line, with the artists featured after it. */
data class ArtistData(val name: String, val featured: List<FeaturedArtist>? = null) {
    companion object {
        /** A placeholder entry that the line leaves out. */
        @JvmField
        val EMPTY = ArtistData("")
    }
}

/** An artist featured after another, joined with its own separator (such as " feat. ") when it has one. */
data class FeaturedArtist(val name: String, val separator: String? = null)
