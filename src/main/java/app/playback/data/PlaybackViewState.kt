/*
 * Holds a single visibility flag. Two states are equal exactly when isVisible matches, and the
 * hash is that flag's hash.
 */
package app.playback.data

class PlaybackViewState(
    val isVisible: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PlaybackViewState
        return isVisible == other.isVisible
    }

    override fun hashCode(): Int = isVisible.hashCode()

    override fun toString(): String = "PlaybackViewState(isVisible=$isVisible)"
}
