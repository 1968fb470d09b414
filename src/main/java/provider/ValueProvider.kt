package provider

/** Gives a value on request (TaskRunner kind 2). */
interface ValueProvider {
    fun get(): Any?
}
