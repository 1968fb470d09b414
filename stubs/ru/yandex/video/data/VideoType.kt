// Stand-in for the video player SDK's content type (ru.yandex.video.data.VideoType).
package ru.yandex.video.data

enum class VideoType {
    VOD,
    LIVE,
}
