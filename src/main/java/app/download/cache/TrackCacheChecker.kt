package app.download.cache

/** Whether the player panel is on screen (PlayerContentKt.AnimatedPanel slides in on Shown). */
interface TrackCacheChecker
