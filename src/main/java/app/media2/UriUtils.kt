package app.media2

/** The text form of a container's address (a Uri, a File or a path), or null for none. */
object UriUtils {
    fun toUriString(value: Any?): String? = value?.toString()
}
