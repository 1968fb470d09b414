// Stand-in for the video player SDK's description of a display (ru.yandex.video.playback.features.DisplayInfo).
package ru.yandex.video.playback.features

import android.graphics.Point

data class DisplayInfo(val size: Point, val supportsProtectedBuffers: Boolean, val isSecure: Boolean)
