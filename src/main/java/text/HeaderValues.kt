package text

object HeaderValues {
    /** A header value may hold printable ASCII only: every other char becomes '?'. */
    @JvmStatic
    fun escape(value: String?): String =
        value.orEmpty().map { if (it in ' '..'~') it else '?' }.joinToString("")
}
