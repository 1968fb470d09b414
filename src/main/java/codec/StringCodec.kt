package codec

/** The obfuscator's string decoder that DiBindingLambda's default branch calls; hidden strings are not decoded here. */
object StringCodec {
    @JvmStatic
    fun decode(encoded: String): Any? = throw UnsupportedOperationException("Hidden strings are not decoded")
}
