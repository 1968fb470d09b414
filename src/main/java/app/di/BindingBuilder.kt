package app.di

/**
 * A value cell picked by kind: kind 7 holds a player's size limits, kind 28 its controller, which
 * the session's listeners reach once it is attached to them.
 */
class BindingBuilder(@JvmField val kind: Int, @JvmField var value: Any?) {
    constructor(kind: Int) : this(kind, null)

    fun attach(listeners: MutableCollection<Any?>) {
        listeners.add(this)
    }
}
