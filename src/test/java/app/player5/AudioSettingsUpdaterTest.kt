/*
 * Checks that emitting an active effect kind through AudioSettingsUpdater lifts the processor's
 * gain past the true-peak cap, and that the gain ramps on the main looper instead of jumping.
 */
package app.player5

import android.os.Looper
import app.audio.EffectKind
import app.audio.LoudnessNormalizationData
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AudioSettingsUpdaterTest {
    @Test
    fun anActiveLimiterKindLiftsThePeakCapOverASecond() {
        val state = EffectsState()
        // -20 LUFS needs +6 dB, and a -3 dB peak caps that at +2 dB while the cap holds.
        state.processor.loudnessData = LoudnessNormalizationData(-20f, -3f)
        // runBlocking waits only for emit; the gain reaches its values after the main looper is
        // idled below.
        runBlocking { AudioSettingsUpdater(state, 2).emit(EffectKind.DynamicProcessing) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // Half way first (the peak cap of +2 dB no longer holds), then the full +6 dB.
        assertEquals(3f, state.processor.gain.value, 0f)
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(6f, state.processor.gain.value, 0f)
    }
}
