package app.support

/** Holds a value until it is invalidated. */
class Wrapper(@JvmField var value: Any?) {
    fun invalidate() {
        value = null
    }
}
