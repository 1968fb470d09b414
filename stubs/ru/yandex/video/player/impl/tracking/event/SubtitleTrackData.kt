// Stand-in for the video player SDK's tracked subtitle track (ru.yandex.video.player.impl.tracking.event.SubtitleTrackData).
package ru.yandex.video.player.impl.tracking.event

data class SubtitleTrackData(val id: String?, val language: String?)
