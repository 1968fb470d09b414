package tracks

import app.text.TextSource
import ru.yandex.video.player.tracks.TrackType

/** One kind of track of the video player: its renderer and the source of its labels. */
class Track(
    val trackType: TrackType,
    val renderer: TrackRenderer,
    val labels: TextSource,
    val forceAudioTracks: Boolean,
)
