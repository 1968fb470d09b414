// Stand-in for the video player SDK's decoder description (ru.yandex.video.data.CodecInfo).
package ru.yandex.video.data

data class CodecInfo(
    val name: String,
    val mimeType: String,
    val codecMimeType: String,
    val adaptive: Boolean,
    val tunneling: Boolean,
    val secure: Boolean,
    val hardwareAccelerated: Boolean,
    val softwareOnly: Boolean,
    val vendor: Boolean,
    val isVideo: Boolean,
    val maxSupportedInstances: Int,
)
