// Stand-in for the video player SDK's tracked video track (ru.yandex.video.player.impl.tracking.event.VideoTrack).
package ru.yandex.video.player.impl.tracking.event

data class VideoTrack(val width: Int, val height: Int, val bitrate: Int)
