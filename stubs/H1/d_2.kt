// Stand-in for kotlin-reflect's SignatureEnhancementBuilder (internal to it): its table (a) of
// predefined function enhancements by JVM signature, which app.playaudio.ValueHolder's copy of the
// class enhancement builder (kind 16) fills.
package H1

class d_2 {
    @JvmField
    val a = LinkedHashMap<String, Any?>()
}
