package platform

/** The compose view whose semantics tree is reported for content capture. */
class AndroidComposeView(@JvmField val semanticsOwner: SemanticsOwner) {
    @JvmField
    var semanticsEnabled = false

    fun setSemanticsEnabled(enabled: Boolean) {
        semanticsEnabled = enabled
    }

    fun interface SemanticsOwner {
        fun root(): SemanticsNode
    }
}
