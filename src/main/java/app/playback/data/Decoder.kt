/*
 * Describes a decoder by its name, optional counts of inits, reuses and releases, and an optional
 * hardware flag. Equality compares all five fields by value.
 */
package app.playback.data

class Decoder(
    val name: String,
    val inits: Int?,
    val reuses: Int?,
    val releases: Int?,
    val isHardwareAccelerated: Boolean?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing classes instead of using an is-check means a subclass instance never equals a
        // Decoder.
        if (javaClass != other?.javaClass) return false
        other as Decoder
        if (name != other.name) return false
        if (inits != other.inits) return false
        if (reuses != other.reuses) return false
        if (releases != other.releases) return false
        if (isHardwareAccelerated != other.isHardwareAccelerated) return false
        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // A null count adds 0 to the hash, so inits null and inits 0 hash alike, while equals
        // still tells them apart.
        result = 31 * result + (inits ?: 0)
        result = 31 * result + (reuses ?: 0)
        result = 31 * result + (releases ?: 0)
        result = 31 * result + (isHardwareAccelerated?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "Decoder(name=$name, inits=$inits, reuses=$reuses, releases=$releases, isHardwareAccelerated=$isHardwareAccelerated)"
}
