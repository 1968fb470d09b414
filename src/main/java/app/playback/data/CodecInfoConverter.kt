/*
 * Converts an ExoPlayer MediaCodecInfo into the player library's CodecInfo. Most fields are copied
 * one to one, and two values are added: whether the MIME type is video, and how many codec
 * instances are supported.
 */
package app.playback.data

import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.util.MimeTypes
import com.google.android.exoplayer2.util.Util

import ru.yandex.video.data.CodecInfo

object CodecInfoConverter {

    @JvmStatic
    fun toCodecInfo(info: MediaCodecInfo): CodecInfo {
        val capabilities = info.capabilities
        // The instance limit is read from capabilities only on API 23 and above when capabilities
        // exist; otherwise -1 is passed.
        val maxSupportedInstances = if (Util.SDK_INT >= 23 && capabilities != null) capabilities.maxSupportedInstances else -1

        return CodecInfo(
            info.name,
            info.mimeType,
            info.codecMimeType,
            info.adaptive,
            info.tunneling,
            info.secure,
            info.hardwareAccelerated,
            info.softwareOnly,
            info.vendor,
            MimeTypes.isVideo(info.mimeType),
            maxSupportedInstances
        )
    }
}
