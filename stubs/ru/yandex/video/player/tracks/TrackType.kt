// Stand-in for the video player SDK's track kinds (ru.yandex.video.player.tracks.TrackType).
package ru.yandex.video.player.tracks

enum class TrackType {
    Video,
    Audio,
    Subtitles,
    Other,
}
