package app.util3

object TimeDiff {
    /** [end] less [start] in milliseconds, or null when either time is unknown. */
    @JvmStatic
    fun diff(end: Long?, start: Long?): Long? = if (end != null && start != null) end - start else null
}
