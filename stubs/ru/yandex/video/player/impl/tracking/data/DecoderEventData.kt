// Stand-in for the video player SDK's decoder event payload (ru.yandex.video.player.impl.tracking.data.DecoderEventData).
package ru.yandex.video.player.impl.tracking.data

import ru.yandex.video.player.tracks.TrackType

data class DecoderEventData(val trackType: TrackType?, val decoderName: String?)
