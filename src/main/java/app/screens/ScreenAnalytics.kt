package app.screens

import app.analytics2.PlayerAnalytics

/**
 * The analytics tracker that screens report their open and close events to.
 */
object ScreenAnalytics {
    private val tracker = PlayerAnalytics()

    @JvmStatic
    fun tracker(): PlayerAnalytics = tracker
}
