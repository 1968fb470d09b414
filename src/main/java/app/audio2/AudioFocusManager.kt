/*
 * Requests and abandons audio focus for media playback, passing focus changes to the given
 * listener. A mutex serializes both calls, and each system call runs on the background dispatcher
 * while the lock is held. On Android O and later one AudioFocusRequest is built lazily and reused
 * when abandoning; older versions use the deprecated stream-based calls.
 */
package app.audio2

import compat.AudioFocusPrep
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import app.concurrent.AppDispatchers as Concurrency
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import playback.AudioFocusListener

class AudioFocusManager(
    context: Context,
    private val listener: AudioFocusListener
) {

    /**
     * Built on the first request on Android O and later, then reused so abandoning targets the
     * same request object.
     */
    private var focusRequest: AudioFocusRequest? = null
    // Set once a focus request has been granted; abandoning is skipped until then.
    private var focusGranted = false
    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    private val mutex = Mutex()

    suspend fun requestFocus(): Boolean {
        mutex.withLock {
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (focusRequest == null) {
                    // Runs only before the first request is built, since later calls find
                    // focusRequest already set.
                    AudioFocusPrep.prepare()
                    focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(playbackAttributes)
                        .setOnAudioFocusChangeListener(listener)
                        .build()
                }
                withContext(Concurrency.background) {
                    // The non-null assertion holds because the request was assigned just above
                    // under the same lock.
                    audioManager.requestAudioFocus(focusRequest!!)
                }
            } else {
                @Suppress("DEPRECATION")
                withContext(Concurrency.background) {
                    audioManager.requestAudioFocus(
                        listener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN
                    )
                }
            }

            // Any result other than granted, such as a delayed or failed request, returns false
            // and leaves the flag unchanged.
            val granted = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
            if (granted && !focusGranted) {
                focusGranted = true
            }

            return granted
        }
    }

    suspend fun abandonFocus(): Boolean {
        mutex.withLock {
            if (!focusGranted) {
                return true
            }

            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                withContext(Concurrency.background) {
                    // focusGranted becomes true only after a request on this branch, which has
                    // already built focusRequest.
                    audioManager.abandonAudioFocusRequest(focusRequest!!)
                }
            } else {
                withContext(Concurrency.background) {
                    @Suppress("DEPRECATION")
                    audioManager.abandonAudioFocus(listener)
                }
            }

            return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        }
    }

    private companion object {
        val playbackAttributes: AudioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
            .build()
    }

}
