// Stand-in for the video player SDK's tracked audio track (ru.yandex.video.player.impl.tracking.event.AudioTrack).
package ru.yandex.video.player.impl.tracking.event

data class AudioTrack(val name: String?, val bitrate: Int)
