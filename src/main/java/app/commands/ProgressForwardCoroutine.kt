/*
 * Returns content position over current position, plus 0.005, clamped to 0..1; for example, 0.998
 * gives 1.
 */
package app.commands

import playback4.PlayerStateOwner

const val playerForwardDelta = 0.005f

suspend fun PlayerStateOwner.progressForward(): Float {
    return ((getContentPosition().toFloat() / getCurrentPosition().toFloat())
            + playerForwardDelta).coerceIn(0f, 1f)
}
