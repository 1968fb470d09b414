package encoding

object Hex {
    /** The value of the hex digit [c] (0–15; either case), or -1 if it is none. */
    @JvmStatic
    fun digit(c: Char): Int = Character.digit(c, 16)
}
