/*
 * Groups the eight collaborators that the player-state code takes in one constructor argument:
 * playback state, item metadata, player and session command holders, device volume, state source,
 * ratings and the queue.
 */
package app.playerstate

import app.device.StateHolder
import app.itemmeta.ItemMetaSource
import app.media.session2.PlayerCommandHolder
import app.playback8.PlayerContext
import app.ui.grid.QueueSource
import app.ui.grid.RatingSource
import screen.flow.PlayerHolder
import playback4.PlayerStateOwner

class PlayerStateDeps(
  val playbackSource: PlayerStateOwner,
  val itemMetaSource: ItemMetaSource,
  val playerCommandsManager: PlayerHolder,
  val sessionCommandsManager: PlayerCommandHolder,
  val deviceInfoWithVolumeStateProvider: StateHolder,
  val stateSourceInfoProvider: PlayerContext,
  val ratingSource: RatingSource,
  val queueSource: QueueSource
)
