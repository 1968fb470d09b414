/*
 * Abstract named item whose subclasses supply length; toString always returns the name.
 */
package core.model

abstract class TrackItem(
    val name: String,
    val enabled: Boolean
) {
    var parent: ItemParent? = null
    var timestamp: Long = -1

    abstract val length: Long

    final override fun toString(): String = name
}
