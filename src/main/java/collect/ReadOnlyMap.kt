package collect

/** A map that its holders only read: a copy of the entries it was made with. */
class ReadOnlyMap<K, V>(entries: Map<K, V>) : Map<K, V> by LinkedHashMap(entries)
