package app.artwork

/** The cover of an item, under the name the session's meta loader reads it by. */
typealias CoverMeta = cover.CoverMeta
