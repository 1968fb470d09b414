package app.metadata

/** The screen state's timeline cache, as the observer makes it (app.memo.TimelineCache). */
typealias SourceMetadataCollector = app.memo.TimelineCache
