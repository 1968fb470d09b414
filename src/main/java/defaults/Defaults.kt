package defaults

/** A set of default values, in the standard form or the alternative one. */
class Defaults private constructor(val alternative: Boolean) {
    companion object {
        @JvmStatic
        fun create() = Defaults(false)

        @JvmStatic
        fun createAlternative() = Defaults(true)
    }
}
