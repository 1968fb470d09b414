package app.player5

import android.os.Looper
import app.audio.EffectKind
import app.audio.LoudnessNormalizationData
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GainControllerTest {

    private fun gainFor(loudness: LoudnessNormalizationData?, effect: EffectKind = EffectKind.None): Float {
        val controller = GainController()
        controller.loudnessData = loudness
        controller.effectKind = effect
        controller.applyGain(0L, 0L)
        return controller.gain.value
    }

    @Test
    fun gainTargetsMinus14LufsBoostOnlyWithThePeakCappedUnlessTheEffectIsActive() {
        // -20 LUFS needs +6; a -3 dB true peak caps that at +2 so the peak stays at -1 dB.
        assertEquals(2f, gainFor(LoudnessNormalizationData(-20f, -3f)), 0f)
        assertEquals(6f, gainFor(LoudnessNormalizationData(-20f, -3f), EffectKind.DynamicProcessing), 0f)
        assertEquals(6f, gainFor(LoudnessNormalizationData(-20f, -8f)), 0f)
        // A track louder than the target is never cut, and no data means no gain.
        assertEquals(0f, gainFor(LoudnessNormalizationData(-9f, -1f)), 0f)
        assertEquals(0f, gainFor(null), 0f)
    }

    @Test
    fun aPositiveDurationRampsTheGainInFadeSizedSteps() {
        val controller = GainController()
        controller.loudnessData = LoudnessNormalizationData(-16f, -10f)
        controller.applyGain(1000L, 0L)
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // 1000 ms over 500 ms steps: half way first, then the target.
        assertEquals(1f, controller.gain.value, 0f)
        looper.idleFor(Duration.ofMillis(500))
        assertEquals(2f, controller.gain.value, 0f)
    }
}
