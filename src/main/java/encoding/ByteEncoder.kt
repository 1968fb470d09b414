package encoding

import okio.ByteString.Companion.toByteString

object ByteEncoder {
    /** Lower-case hex of [bytes]. */
    @JvmStatic
    fun encode(bytes: ByteArray): String = bytes.toByteString().hex()
}
