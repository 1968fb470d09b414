package animation2

/**
 * Observers kept in insertion order. Notifiers copy the set under its own lock, so an observer
 * may add or remove itself while being notified.
 */
class ObservableSet<T>(initialCapacity: Int) {

    val items: LinkedHashSet<T> = LinkedHashSet(initialCapacity)

    val observers: LinkedHashSet<T> get() = items

    fun add(observer: T) {
        synchronized(items) { items.add(observer) }
    }

    fun remove(observer: T) {
        synchronized(items) { items.remove(observer) }
    }
}
