/*
 * Checks that a gain set on the manager reaches each processor registered in its map, but only
 * while the manager is enabled. Each check runs 16-bit mono samples through one processor.
 */
package app.audio.effects

import androidx.media3.common.C
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import app.audio.runPcm16
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GainManagerTest {

    private fun ScalingAudioProcessor.run(vararg samples: Short): ShortArray =
        runPcm16(AudioFormat(44100, 1, C.ENCODING_PCM_16BIT), *samples)

    @Test
    fun gainChangesReachEveryRegisteredProcessor() {
        val manager = GainProcessorsManager()
        val first = ScalingAudioProcessor()
        val second = ScalingAudioProcessor()
        manager.processors[1] = first
        manager.processors[2] = second
        manager.currentGain = 2f
        assertArrayEquals(shortArrayOf(1000), first.run(1000))
        manager.enabled = true
        // 20000 times 2 is 40000, above the 16-bit maximum, so the output saturates at 32767
        // instead of wrapping.
        assertArrayEquals(shortArrayOf(2000, 32767), first.run(1000, 20000))
        assertArrayEquals(shortArrayOf(-4000), second.run(-2000))
        manager.enabled = false
        assertArrayEquals(shortArrayOf(1000), second.run(1000))
    }
}
