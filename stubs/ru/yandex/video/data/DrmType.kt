// Stand-in for the video player SDK's DRM kinds (ru.yandex.video.data.DrmType).
package ru.yandex.video.data

enum class DrmType {
    None,
    Widevine,
}
