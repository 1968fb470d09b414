package screen.flow

import app.device.StateHolder
import app.playback8.PlayerContext
import app.playerstate.PlayerStateDeps
import playback4.PlaybackStateOwner
import playback4.PlayerStateOwner

// What ScreenStateObserver reads under other names than its sources give them.

/** The player's speed and volume, and the device state holder. */
internal val PlayerStateDeps.playerState get() = playbackSource
internal val PlayerStateOwner.positionUpdates get() = positionState
internal val PlayerStateOwner.bufferUpdates get() = durationState
internal val PlayerStateDeps.stateEvents get() = deviceInfoWithVolumeStateProvider
@Suppress("UNCHECKED_CAST")
internal val StateHolder.updates get() = state as kotlinx.coroutines.flow.StateFlow<Any?>

/** The player context's queue and player flows, and the item-meta source its cover cache reads. */
internal val PlayerContext.playbackRepository get() = queueFlow
internal val PlayerContext.eventFlow get() = playerFlow
internal val PlayerContext.queueSource get() = itemMetaSource

/** The snapshots the queue hands the player, whose playables the session shows. */
internal val PlaybackStateOwner.state get() = queueEvents

/** The inputs the player's items send (play, pause, seek, replay ...). */
internal val PlayerStateOwner.events get() = playbackRepository.commands
