package video

/** Gives the HTTP headers the player sends when loading the source at a URI. */
fun interface SourceHeaders {
    fun resolve(uri: String): Map<String, String>
}
