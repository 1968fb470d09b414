// Stand-in for the video player SDK's viewport visibility (ru.yandex.video.data.ViewPortState).
package ru.yandex.video.data

enum class ViewPortState {
    DEFAULT,
}
