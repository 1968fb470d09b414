package audio

/** How a playable's start fades in; a PlayerConfiguration hands it on to the start of its playback. */
typealias Fade = callbacks.PlaybackCallback
