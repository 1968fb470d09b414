package reporting

/** Hex digits for writing log hashes. */
object HexUtils {
    @JvmField
    val DIGITS = "0123456789ABCDEF".toCharArray()
}
