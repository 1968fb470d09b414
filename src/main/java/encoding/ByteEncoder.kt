package encoding

object ByteEncoder {
    /** Lower-case hex of [bytes]. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
}
