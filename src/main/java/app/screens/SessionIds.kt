package app.screens

import java.util.UUID

/**
 * The screen-session id helper that the compiler had merged into `app.media3.SharedUtils`, moved
 * out to stand with the screens that name their sessions with it.
 */
object SessionIds {
    @JvmStatic
    fun newSessionId(prefix: String): String {
        // For example, the prefix "x" gives "android_x_" followed by a 36-character random UUID.
        return "android_" + prefix + "_" + UUID.randomUUID()
    }
}
