package markers

/** Marks the item of a [MarkerList] to pick. */
interface Marker
