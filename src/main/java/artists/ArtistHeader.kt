package artists

/** The head of an artist screen: its id, type name (see ArtistTypes) and description. */
data class ArtistHeader(val id: String, val type: String?, val description: String) {
    companion object {
        /** The header of a screen that has none of its own. */
        @JvmField
        val DEFAULT = ArtistHeader("0", null, "")
    }
}
