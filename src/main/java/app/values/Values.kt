package app.values

/** Takes the value a holder keeps. */
interface ValueSink {
    fun setValue(value: Any)
}

/** Gives the value a holder keeps. */
interface ValueSource {
    fun get(): Any
}
