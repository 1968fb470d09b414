package app.playback.data

import codec.CodecDescription
import media.BuildInfo
import media.MimeTypeUtils

import ru.yandex.video.data.CodecInfo

object CodecInfoConverter {

    @JvmStatic
    fun toCodecInfo(info: CodecDescription): CodecInfo {
        val capabilities = info.capabilities
        // maxSupportedInstances is read only on SDK 23 and later with capabilities present;
        // otherwise -1.
        val maxSupportedInstances = if (BuildInfo.sdkInt >= 23 && capabilities != null) capabilities.maxSupportedInstances else -1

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
            MimeTypeUtils.isVideo(info.mimeType),
            maxSupportedInstances
        )
    }
}
