package app.track.model

/** Which audio of a track is fetched: the whole track or its smart preview. */
enum class AudioResourceType(val key: String) { TRACK("track"), SMART_PREVIEW("smart_preview") }
