// Stand-in for the video player SDK's ad positions (ru.yandex.video.data.AdType).
package ru.yandex.video.data

enum class AdType {
    Preroll,
    Midroll,
    Postroll,
}
