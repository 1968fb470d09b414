package app.entry.impl

import app.entry.EntryHolder

/** The entry holder over a lazily computed state. */
class EntryHolderImpl(@JvmField val lazyState: Lazy<Any?>) : EntryHolder
