package fallback

/** Told when playback falls back to the beginning of the queue. */
interface FallbackToBeginningListener
