package playback

import android.media.AudioManager

/** Hears the audio-focus changes of the requests that AudioFocusManager makes. */
interface AudioFocusListener : AudioManager.OnAudioFocusChangeListener
