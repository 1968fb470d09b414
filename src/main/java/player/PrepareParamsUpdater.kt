/*
 * Copies playback flags into an options builder. Automatic video resolution is on only when
 * playing immediately and not offline, and looping is copied as is.
 */
package player

import app.playback.data.OptionsBuilder

class PrepareParamsUpdater(
    private val playWhenReady: Boolean,
    private val isOffline: Boolean,
    private val isLooping: Boolean
) : (OptionsBuilder) -> Unit {
    override fun invoke(options: OptionsBuilder) {
        options.autoVideoResolution = playWhenReady && !isOffline
        options.looping = isLooping
    }
}
