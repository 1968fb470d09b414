// Stand-in for the video player SDK's surface size (ru.yandex.video.player.provider.model.SurfaceSize).
package ru.yandex.video.player.provider.model

data class SurfaceSize(val width: Int, val height: Int)
