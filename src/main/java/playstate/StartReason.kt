package playstate

/** Why a playback started over: [Repeat] plays the track again from the start. */
enum class StartReason { Other, Repeat }
