package app.id

/** The holder of the ids a metadata provider (or the radio graph) sends with its requests. */
class IdHolder
