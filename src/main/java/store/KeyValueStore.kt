package store

/** A map its owner sets up (a LinkedHashMap keeps insertion order). */
class KeyValueStore {
    var entries: MutableMap<Any?, Any?> = HashMap()
}
