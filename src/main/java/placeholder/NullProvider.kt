/*
 * Holds one shared provider function whose every call returns null.
 */
package placeholder

internal object NullProvider  {
    val instance: () -> Any? = { null }
}
