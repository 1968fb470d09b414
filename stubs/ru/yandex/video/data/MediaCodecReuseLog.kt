// Stand-in for the video player SDK's record of a decoder reuse check (ru.yandex.video.data.MediaCodecReuseLog).
package ru.yandex.video.data

data class MediaCodecReuseLog(val result: Int, val discardReasons: Int)
