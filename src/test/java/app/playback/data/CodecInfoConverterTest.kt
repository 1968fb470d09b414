/*
 * Checks that CodecInfoConverter.toCodecInfo copies an ExoPlayer MediaCodecInfo into the app's
 * codec description. It runs under Robolectric so the Android codec capability classes can be
 * built.
 */
package app.playback.data

import android.media.MediaCodecInfo.CodecCapabilities
import android.media.MediaCodecInfo.CodecProfileLevel
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CodecInfoConverterTest {

    @Test
    fun convertsADecoderAndReadsItsInstanceLimitOnlyFromCapabilities() {
        // Capabilities for H.264 High profile at level 4; only the video codec is given them.
        val caps = CodecCapabilities.createFromProfileLevel(
            "video/avc", CodecProfileLevel.AVCProfileHigh, CodecProfileLevel.AVCLevel4
        )
        val video = CodecInfoConverter.toCodecInfo(
            MediaCodecInfo.newInstance("c2.avc", "video/avc", "video/avc", caps, true, false, true, false, false)
        )
        assertEquals("c2.avc", video.name)
        assertTrue(video.isVideo && video.hardwareAccelerated && video.vendor)
        assertFalse(video.softwareOnly)
        // When capabilities are present, the instance limit is read from them.
        assertEquals(caps.maxSupportedInstances, video.maxSupportedInstances)

        val audio = CodecInfoConverter.toCodecInfo(
            MediaCodecInfo.newInstance("c2.aac", "audio/mp4a-latm", "audio/mp4a-latm", null, false, true, false, false, true)
        )
        assertFalse(audio.isVideo)
        assertTrue(audio.secure && audio.softwareOnly)
        // Without capabilities, the limit is -1.
        assertEquals(-1, audio.maxSupportedInstances)
    }
}
