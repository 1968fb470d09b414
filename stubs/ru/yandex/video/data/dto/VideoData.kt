// Stand-in for the video player SDK's description of what to play (ru.yandex.video.data.dto.VideoData).
package ru.yandex.video.data.dto

data class VideoData(val manifestUrl: String)
