// Stand-in for the video player SDK's benchmark environment flags (ru.yandex.video.benchmark.models.EnvironmentsHolder).
package ru.yandex.video.benchmark.models

object EnvironmentsHolder {
    @JvmField
    var IS_IN_CONTOUR_KEY: Boolean = false
}
