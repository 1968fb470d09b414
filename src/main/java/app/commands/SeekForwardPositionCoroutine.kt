package app.commands

import playback4.PlayerStateOwner
import kotlin.time.Duration.Companion.seconds

val playerSeekForward = 30.seconds

suspend fun PlayerStateOwner.seekForwardPosition(): Long {
    // The result is capped at getCurrentPosition(): 100000 + 30000 against 120000 gives 120000.
    return (getContentPosition() + playerSeekForward.inWholeMilliseconds)
        .coerceIn(0, getCurrentPosition())
}
