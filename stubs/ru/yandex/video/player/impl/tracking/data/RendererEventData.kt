// Stand-in for the video player SDK's renderer error payload (ru.yandex.video.player.impl.tracking.data.RendererEventData).
package ru.yandex.video.player.impl.tracking.data

import ru.yandex.video.player.tracks.TrackType

data class RendererEventData(val trackType: TrackType?, val format: TrackFormatData?)
