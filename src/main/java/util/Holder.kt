package util

/**
 * Holds one value, handed on by reference.
 */
class Holder(@JvmField val value: Any?) {
    companion object {
        @JvmStatic
        fun wrap(value: Any?): Holder = Holder(value)
    }
}
