// Stand-in for the video player SDK's record of a decoder choice (ru.yandex.video.data.MediaCodecSelectorLog).
package ru.yandex.video.data

data class MediaCodecSelectorLog(val candidates: List<String>, val selected: String?)
