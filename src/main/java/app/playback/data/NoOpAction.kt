package app.playback.data

/**
 * A single shared action that ignores the context.
 */
object NoOpAction : Function1<OptionsBuilder, Unit> {
    override fun invoke(p1: OptionsBuilder) {}

    /** The object itself, as Java-style callers name it. */
    val instance: NoOpAction
        get() = this
}
