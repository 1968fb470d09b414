package app.speed

import app.playable.PlaybackSpeed
import kotlin.math.abs

object PlaybackSpeeds {
    /** Rates at most 0.0001 apart count as the same speed. */
    @JvmStatic
    fun isSame(first: PlaybackSpeed, second: PlaybackSpeed): Boolean = abs(first.rate - second.rate) <= 0.0001f
}
