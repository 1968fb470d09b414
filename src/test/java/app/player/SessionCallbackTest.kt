package app.player

import android.os.Looper
import androidx.media3.common.HeartRating
import androidx.media3.session.SessionResult
import io.appmetrica.analytics.AppMetrica
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SessionCallbackTest {

    /**
     * A controller's heart rating becomes the ADD_LIKE custom command: the session's callback hands
     * it to the custom command handler (which answers that the player can't like) and reports it.
     */
    @Test
    fun ratingGoesThroughTheCallbackToTheHandlerAndIsReported() = withStationPlaying { _, controller, _ ->
        AppMetrica.reportedEvents.clear()
        val result = controller.setRating("42", HeartRating(true))
        val deadline = System.currentTimeMillis() + 5000
        while (!result.isDone && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(SessionResult.RESULT_ERROR_NOT_SUPPORTED, result.get().resultCode)
        val event = AppMetrica.reportedEvents.single { it.name == "MediaSession" }
        assertEquals(mapOf("action" to mapOf("custom_command" to "actionLike")), event.attributes)
    }
}
