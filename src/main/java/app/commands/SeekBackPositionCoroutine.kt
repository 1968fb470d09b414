/*
 * Moves the content position back 15 seconds and clamps it to 0..getCurrentPosition(); for
 * example, 10000 gives 0.
 */
package app.commands

import playback4.PlayerStateOwner
import kotlin.time.Duration.Companion.seconds

val playerSeekBack = 15.seconds

suspend fun PlayerStateOwner.seekBackPosition(): Long {
    return (getContentPosition() - playerSeekBack.inWholeMilliseconds)
        .coerceIn(0, getCurrentPosition())
}
