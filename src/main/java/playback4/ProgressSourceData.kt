/*
 * Holds one snapshot of the load state, the playable, the suspension flag and the playing flag.
 */
package playback4

import app.playable.LoadState
import app.playable.Playable

data class ProgressSourceData(
  val playerState: LoadState,
  val playable: Playable,
  val suspend: Boolean,
  val isPlayerPlaying: Boolean
)
