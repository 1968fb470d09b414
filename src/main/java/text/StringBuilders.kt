package text

/** The tail steps of generated toString methods. */
object StringBuilders {
    /** Appends [value] and [suffix] to [builder] and returns the text built. */
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, value: Any?, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
