package app.player.state

import app.download.cache.TrackCacheChecker

/** The player panel is on screen. */
object Shown : TrackCacheChecker

/** The player panel is off screen. */
object Hidden : TrackCacheChecker

/** The player panel's row while the playing item is not known yet (PlayerContentKt shows a skeleton). */
object Loading
