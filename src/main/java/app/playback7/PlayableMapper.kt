/*
 * Maps playables and radio events to values chosen by a mode fixed at construction, and maps a
 * playable's type to a player type by its enum position.
 */
package app.playback7

import app.cache.UnknownBuildTypeException
import engine.PlayerType as EventContext
import app.playable.Playable
import app.radio.FmRadioKey
import app.registry.Converter
import fmradio.FmRadioPlayable

class PlayableMapper(
  val mode: Int
) : Converter {
  // Only mode 1 can map a track; every other mode fails.
  override fun fromTrack(track: Playable): Any = when (mode) {
    0 -> throw NullPointerException()
    1 -> track.toPlayerType()
    else -> throw NullPointerException()
  }

  /**
   * Mode 0 yields the stream id and mode 1 the player type; any other mode builds an FmRadioKey
   * from the inner id value and the stream's id and URI.
   */
  override fun fromEvent(event: FmRadioPlayable): Any {
    return when (mode) {
      0 -> event.fmRadioStream.streamId
      1 -> event.toPlayerType()
      else -> FmRadioKey(event.innerId.value, event.fmRadioStream.streamId, event.fmRadioStream.streamUri)
    }
  }

  companion object {
    /**
     * DEFAULT uses mode 0, so fromEvent on it returns the stream id.
     */
    @JvmField
    val DEFAULT = PlayableMapper(0)
  }
}

fun Playable.toPlayerType(): EventContext {
  // Ordinals 1 and 2 both map to EXO_PLAYER; ordinals above 3 throw UnknownBuildTypeException.
  return when (type.ordinal) {
    0 -> EventContext.MEDIA_PLAYER
    1, 2 -> EventContext.EXO_PLAYER
    3 -> EventContext.IDLE
    else -> throw UnknownBuildTypeException(0)
  }
}
