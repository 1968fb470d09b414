package app.track.model

/** Which audio of a track is fetched: the whole track or its smart preview. */
enum class AudioResourceType { TRACK, SMART_PREVIEW }
