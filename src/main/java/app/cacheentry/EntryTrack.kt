package app.cacheentry

/** A row of the track cache as its users see it: cachemodel.CachedTrack. */
typealias EntryTrack = cachemodel.CachedTrack
