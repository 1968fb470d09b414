// Stand-in for the video player SDK's video scaling modes (ru.yandex.video.player.scaling.ScalingMode).
package ru.yandex.video.player.scaling

enum class ScalingMode {
    DEFAULT,
}
