/*
 * Checks three actions that fill a Node2 of preparation settings. PlaybackFlagsApplier writes
 * every field from its arguments. PlaybackParamsBuilderAction takes the audio, codec and H.264
 * flags from a PlaybackParameters. PlayerAnalyticsApplier takes only preferredH264 from those
 * parameters.
 */
package app.playback.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import ru.yandex.video.data.AdParameters
import ru.yandex.video.data.PlaybackParameters

class PrepareParamsTest {

    @Test
    fun flagsApplierOverwritesEveryFieldNullsIncluded() {
        // Non-default starting values make overwriting visible, including overwriting with null
        // and false.
        val node = Node2().apply { position = 5L; extras = mapOf("a" to "b"); preferredH264 = true }
        val ads = AdParameters()
        // Null position and extras replace the earlier values instead of being skipped.
        PlaybackFlagsApplier(null, null, ads, null, true, true, false).invoke(node)
        assertNull(node.position)
        assertNull(node.extras)
        assertSame(ads, node.adParameters)
        assertTrue(node.disableAudioFromStart && node.prepareWithoutInitCodecs)
        assertFalse(node.preferredH264)
    }

    @Test
    fun builderActionsTakeTheirFlagsFromThePlaybackParameters() {
        val params = PlaybackParameters(disableAudioFromStart = true, prepareWithoutInitCodecs = true, preferredH264 = true)
        val built = Node2()
        // Position and extras come from the arguments; all three flags come from params.
        PlaybackParamsBuilderAction(1500L, mapOf("k" to "v"), null, params, 0).invoke(built)
        assertEquals(1500L, built.position)
        assertEquals(mapOf("k" to "v"), built.extras)
        assertTrue(built.disableAudioFromStart && built.prepareWithoutInitCodecs && built.preferredH264)

        // Only preferredH264 comes from the parameters here.
        val applied = Node2()
        PlayerAnalyticsApplier(7L, null, null, null, false, false, params).invoke(applied)
        assertEquals(7L, applied.position)
        // Both flags stay false from the arguments even though params has them set to true.
        assertFalse(applied.disableAudioFromStart || applied.prepareWithoutInitCodecs)
        assertTrue(applied.preferredH264)
    }
}
