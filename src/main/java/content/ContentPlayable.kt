package content

/** A catalog playable, as the playable visitors' track branch (Converter.fromTrack) takes it. */
typealias ContentPlayable = app.playable.Playable
