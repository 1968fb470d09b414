// Stand-in for the video player SDK's SET_TEXT_TRACK payload (ru.yandex.video.player.impl.tracking.event.SubtitleTrackChangeData).
package ru.yandex.video.player.impl.tracking.event

data class SubtitleTrackChangeData(val oldTrack: SubtitleTrackData?, val newTrack: SubtitleTrackData?)
