package app.tracking2

/** Holds what the player last reported about its fullscreen state; null until it reports. */
class FullscreenStateHolder(@Volatile var fullscreenInfo: Any? = null)
