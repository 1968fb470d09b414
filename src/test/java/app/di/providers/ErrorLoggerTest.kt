/*
 * Checks ErrorLogger's stack-trace trimming and its naming of errors. Trimming cuts a run of one
 * repeated frame to ten copies, and a different frame restarts the count. errorName gives nested
 * playback and ad errors short names and gives other throwables their full class name.
 */
package app.di.providers

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import ru.yandex.video.player.AdException
import ru.yandex.video.player.PlaybackException
import ru.yandex.video.player.impl.tracking.errors.ErrorNoSupportedTracksForRenderer

class ErrorLoggerTest {

    private fun frame(name: String) = StackTraceElement("C", name, "C.kt", 1)

    @Test
    fun trimmingKeepsTenPassesOfACycleAndCountsAgainAfterAnotherFrame() {
        val a = frame("a")
        val y = frame("y")
        // Twelve copies of a, then y, then three more of a, for 16 frames in all.
        val frames = Array(12) { a } + y + Array(3) { a }
        val trimmed = ErrorLogger().getTrimmedStackTrace(frames)
        // The first run drops from 12 to 10, and the later run of three is kept because y reset
        // the count.
        assertArrayEquals(Array(10) { a } + y + Array(3) { a }, trimmed)

        val plain = arrayOf(frame("x"), a, frame("b"), a, y)
        // When nothing needs trimming, the same array instance is returned rather than a copy.
        assertSame(plain, ErrorLogger().getTrimmedStackTrace(plain))
    }

    @Test
    fun namesPlaybackAdAndOtherErrors() {
        val cause = RuntimeException()
        // A nested playback error is named with its enclosing class, as Preparing.ErrorPreparing.
        assertEquals("Preparing.ErrorPreparing", ErrorLogger.errorName(PlaybackException.ErrorPreparing(cause)))
        assertEquals("ErrorNoPrepare", ErrorLogger.errorName(PlaybackException.ErrorNoPrepare()))
        assertEquals("NoSupportedTracksForVideoRenderer", ErrorLogger.errorName(ErrorNoSupportedTracksForRenderer.Video()))
        assertEquals("NoAd", ErrorLogger.errorName(AdException.NoAd(cause, null)))
        // A throwable outside the known hierarchies is named by its fully qualified class name.
        assertEquals("java.lang.IllegalStateException", ErrorLogger.errorName(IllegalStateException()))
    }
}
