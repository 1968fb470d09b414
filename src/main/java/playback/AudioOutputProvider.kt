package playback

import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager

/** Tells where audio plays out now, from the output devices the system reports. */
class AudioOutputProvider(private val context: Context) {

    /** Bluetooth wins over a wired device; with neither, the built-in speaker plays. */
    fun current(): AudioOutputType {
        val manager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val types = manager.getDevices(AudioManager.GET_DEVICES_OUTPUTS).map { it.type }
        return when {
            types.any { it == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP || it == AudioDeviceInfo.TYPE_BLUETOOTH_SCO } ->
                AudioOutputType.BLUETOOTH
            types.any {
                it == AudioDeviceInfo.TYPE_WIRED_HEADPHONES || it == AudioDeviceInfo.TYPE_WIRED_HEADSET ||
                    it == AudioDeviceInfo.TYPE_USB_HEADSET
            } -> AudioOutputType.WIRED
            else -> AudioOutputType.SPEAKER
        }
    }
}
