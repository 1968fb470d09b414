// Stand-in for the video player SDK's stream formats (ru.yandex.video.data.StreamType).
package ru.yandex.video.data

enum class StreamType {
    Dash,
    Hls,
}
