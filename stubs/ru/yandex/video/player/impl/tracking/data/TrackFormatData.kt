// Stand-in for the video player SDK's tracked track format (ru.yandex.video.player.impl.tracking.data.TrackFormatData).
package ru.yandex.video.player.impl.tracking.data

data class TrackFormatData(
    val id: String,
    val isPortrait: Boolean?,
    val language: String?,
    val resolution: List<Int>?,
)
