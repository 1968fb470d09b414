package provider

/** Makes its value when asked. */
interface LazySource {
    fun get(): Any?
}
