package app.media4

/** A holder of one [value] and the services read beside it. */
class Attributes(@JvmField val value: Any?) {
    /** A Lazy of the InputMethodManager that serves [value] as a View. */
    @JvmField
    var inputMethodManager: Any? = null
    /** The holder of the software keyboard controller. */
    @JvmField
    var keyboardHolder: Any? = null
}
