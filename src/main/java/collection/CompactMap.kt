package collection

import androidx.collection.SimpleArrayMap

/** A small-footprint map keyed by name, with room for [capacity] entries at first. */
class CompactMap(capacity: Int) : SimpleArrayMap<Any?, Any?>(capacity)
