package app.audio

import android.content.Context

/**
 * The audio session of the player the app plays through: its id (0 while none is open), which
 * audio-effect apps are told of through [context]'s broadcasts.
 */
class PlayerHolder(val context: Context) {
    var audioSessionId: Int = 0
}
