package app.text

/** String building shared by the log lines. */
object StringBuilderUtils {
    /** Appends [value] and [suffix] to [builder] and gives the whole string. */
    @JvmStatic
    fun appendToString(builder: StringBuilder, value: Long, suffix: String): String =
        builder.append(value).append(suffix).toString()
}
