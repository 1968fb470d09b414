package app.playback

import threads.ThreadChecks

/** The audio session's callbacks run on the main thread, as its broadcasts and registry expect. */
object AudioServiceChecks {
    fun verify() = ThreadChecks.assertMainThread()
}
