/*
 * Runs 16-bit PCM samples through the fade and gain processors and checks the scaled output. Each
 * test sets a processor's fields first and then pushes samples through runPcm16. Later settings
 * therefore apply to later runs of the same instance.
 */
package app.crossfade

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.BaseAudioProcessor
import app.audio.effects.ScalingAudioProcessor
import app.audio.runPcm16
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PcmScalingTest {

    /**
     * Every run uses this format, and it is the only encoding the processors are expected to
     * accept (see the float case below).
     */
    private val pcm16 = AudioFormat(44100, 2, C.ENCODING_PCM_16BIT)

    private fun BaseAudioProcessor.run(vararg samples: Short): ShortArray = runPcm16(pcm16, *samples)

    @Test
    fun fadeOutScalesSamplesByTheInvertedProgress() {
        val processor = VolumeFadeProcessor()
        processor.direction = FadeDirection.Out
        // Out at progress 0.75 scales by 1 - 0.75 = 0.25, so 1000 becomes 250, -2000 becomes -500
        // and 0 stays 0.
        processor.setFadeProgress(0.75f)
        assertArrayEquals(shortArrayOf(250, -500, 0), processor.run(1000, -2000, 0))
        processor.direction = FadeDirection.In
        // With In at progress 1.5, 1000 comes back unchanged, so progress past 1 must act as a
        // gain of exactly 1.
        processor.setFadeProgress(1.5f)
        assertArrayEquals(shortArrayOf(1000), processor.run(1000))
    }

    @Test
    fun gainScalesAndClampsOnlyWhenEnabled() {
        val processor = ScalingAudioProcessor()
        // The gain is set but the processor is not enabled yet, so samples are expected to pass
        // through unchanged.
        processor.gain = 2.0
        assertArrayEquals(shortArrayOf(20000, -20000), processor.run(20000, -20000))
        processor.enabled = true
        // Enabled at gain 2, 20000 doubles to 40000 and clamps to 32767, -20000 clamps to -32767
        // rather than -32768, and 150 becomes 300.
        assertArrayEquals(shortArrayOf(32767, -32767, 300), processor.run(20000, -20000, 150))
    }

    @Test
    fun onlySixteenBitPcmIsAccepted() {
        val float = AudioFormat(44100, 2, C.ENCODING_PCM_FLOAT)
        for (processor in listOf(VolumeFadeProcessor(), ScalingAudioProcessor())) {
            try {
                // Configuring with float PCM must throw UnhandledAudioFormatException. Reaching
                // the next line fails the test and names the processor that accepted it.
                processor.configure(float)
                throw AssertionError("accepted $processor")
            } catch (expected: AudioProcessor.UnhandledAudioFormatException) {
            }
        }
    }
}
