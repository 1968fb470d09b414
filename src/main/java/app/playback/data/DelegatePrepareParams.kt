/*
 * Prepare options made of two flags. The preferredH264 flag is exposed through
 * PrepareOptions.preferAvc, and equality compares both flags by value.
 */
package app.playback.data

class DelegatePrepareParams(
    val prepareWithoutInitCodecs: Boolean,
    val preferredH264: Boolean
) : PrepareOptions {
    /**
     * Read from preferredH264 on every access, so preferAvc and preferredH264 can never disagree.
     */
    override val preferAvc: Boolean
        get() = preferredH264

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as DelegatePrepareParams
        if (prepareWithoutInitCodecs != other.prepareWithoutInitCodecs) return false
        return preferredH264 == other.preferredH264
    }

    override fun hashCode(): Int {
        var result = prepareWithoutInitCodecs.hashCode()
        result = 31 * result + preferredH264.hashCode()
        return result
    }

    override fun toString(): String =
        "DelegatePrepareParams(prepareWithoutInitCodecs=$prepareWithoutInitCodecs, preferredH264=$preferredH264)"
}
