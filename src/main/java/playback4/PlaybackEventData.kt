package playback4

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume

/** The speed and volume of the current item, as its state publishes them on every change. */
data class PlaybackEventData(val speed: PlaybackSpeed, val volume: PlaybackVolume)
