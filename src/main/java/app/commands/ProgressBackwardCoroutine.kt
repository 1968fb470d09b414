/*
 * Returns content position over current position, minus 0.005, clamped to 0..1; for example, 0.5
 * gives 0.495.
 */
package app.commands

import playback4.PlayerStateOwner

const val playerBackDelta = 0.005f

suspend fun PlayerStateOwner.progressBackward(): Float {
    return ((getContentPosition().toFloat() / getCurrentPosition().toFloat())
            - playerBackDelta).coerceIn(0f, 1f)
}
