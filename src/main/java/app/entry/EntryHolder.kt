package app.entry

/** Holds a queue's entry state, read when first asked for. */
interface EntryHolder
