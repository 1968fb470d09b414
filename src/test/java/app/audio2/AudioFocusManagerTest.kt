/*
 * Drives the focus manager against Robolectric's shadow audio manager, which records the last
 * focus request and the last abandoned one and can be told how to answer the next request. The
 * listener passed in only appends each focus change to a list, so tests can check what the manager
 * forwards.
 */
package app.audio2

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.AudioFocusListener

@RunWith(RobolectricTestRunner::class)
class AudioFocusManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    private val audio = shadowOf(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
    private val changes = mutableListOf<Int>()
    private val manager = AudioFocusManager(context, object : AudioFocusListener {
        override fun onAudioFocusChange(focusChange: Int) {
            changes += focusChange
        }
    })

    @Test
    fun requestsMusicFocusAndAbandonsTheSameRequest() = runBlocking {
        assertTrue(manager.requestFocus())
        val request = audio.lastAudioFocusRequest.audioFocusRequest
        assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.focusGain)
        assertEquals(AudioAttributes.USAGE_MEDIA, request.audioAttributes.usage)
        // Calling the request's own listener shows that focus changes reach the listener the
        // manager was built with.
        request.onAudioFocusChangeListener!!.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS)
        assertEquals(listOf(AudioManager.AUDIOFOCUS_LOSS), changes)

        assertTrue(manager.abandonFocus())
        assertEquals(request, audio.lastAbandonedAudioFocusRequest)
    }

    @Test
    fun aDeniedRequestLeavesNothingToAbandon() = runBlocking {
        audio.setNextFocusRequestResponse(AudioManager.AUDIOFOCUS_REQUEST_FAILED)
        assertFalse(manager.requestFocus())
        // Abandoning still reports true after a denied request, yet the shadow records no
        // abandoned request.
        assertTrue(manager.abandonFocus())
        assertNull(audio.lastAbandonedAudioFocusRequest)
    }
}
