package app.geo

/** One item a time restriction blocks or allows, kept in a parcel by its [name]. */
data class Messages(val name: String)
