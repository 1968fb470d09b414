package app.session

import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Durations as the player's Java code keeps them: whole milliseconds in a long. */
object TimeConversions {
    @JvmStatic
    fun convert(value: Int, unit: DurationUnit): Long = value.toDuration(unit).inWholeMilliseconds
}
