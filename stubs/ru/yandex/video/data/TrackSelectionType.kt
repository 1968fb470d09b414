// Stand-in for the video player SDK's track selection modes (ru.yandex.video.data.TrackSelectionType).
package ru.yandex.video.data

enum class TrackSelectionType {
    ADAPTIVE,
    FIXED,
    DISABLE,
}
