package app.compose

/** The lazily built parameter maps of the analytics events (`screen.flow.PlayPauseTask`). */
object ComposerUtils {
    /** An empty map, made at its first read, under [mode]. */
    @JvmStatic
    fun remember(mode: LazyThreadSafetyMode): Lazy<MutableMap<Any?, Any?>> = lazy(mode) { LinkedHashMap() }
}
