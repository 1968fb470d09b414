package screen.flow

import L1.K_2
import L1.O_2
import app.playable.Playable
import app.playerstate.PlayerStateSnapshot
import app.speed.PlaybackSpeeds
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Mode 0 handles PlayerStateSnapshot values; every other mode treats the value as a Playable.
 */
class ScreenStateEmitter(
    @JvmField val dispatcher: StoreHolder,
    @JvmField val mode: Int,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode) {
            // player state snapshot: notify listeners about what changed
            0 -> {
                val newState = value as PlayerStateSnapshot
                // The old item and position are read before lastState is replaced, so they
                // describe the previous state.
                val oldItem = dispatcher.z()
                val oldPosition = StoreHolder.positionInfo(dispatcher, oldItem, dispatcher.b0(), dispatcher.L())
                val oldState = dispatcher.lastState
                dispatcher.lastState = newState
                val oldTimeline = oldState.timeline
                val newTimeline = newState.timeline
                val newIndex = newState.currentIndex
                val newItem = newState.queue.mediaItems.getItem(newIndex)
                // The new position uses 0L where the old one uses b0().
                val newPosition = StoreHolder.positionInfo(dispatcher, newItem, 0L, newIndex)
                val newCommands = newState.availableCommands
                val commandsUnchanged = oldState.availableCommands == newCommands
                val customLayout = newState.customLayout
                val sessionCommands = newState.sessionCommands

                // Custom buttons are updated once per snapshot, outside the listener loop, when
                // commands, session commands or layout differ.
                if (!commandsUnchanged || oldState.sessionCommands != sessionCommands || oldState.customLayout != customLayout) {
                    dispatcher.customButtonsUpdater.update(newCommands, sessionCommands, customLayout, newState.sessionExtras)
                }

                val timelineUnchanged = oldTimeline == newTimeline
                val indexChanged = oldState.currentIndex != newIndex

                // A timeline change takes precedence: 3 when the timeline differs, else 2 when
                // only the index moved, else 0.
                val callbackType = when {
                    !timelineUnchanged -> 3
                    indexChanged -> 2
                    else -> 0
                }

                val metadataUnchanged = oldItem?.d == newItem?.d
                // The item counts as changed when either its d or the item itself differs.
                val itemChanged = !(metadataUnchanged && oldItem == newItem)

                // Each listener receives only the callbacks for fields that differ, always in this
                // order.
                for (listener: O_2 in dispatcher.listeners) {
                    if (!commandsUnchanged) {
                        listener.m(newCommands)
                    }

                    val changeReason = newState.playWhenReadyChangeReason
                    val playWhenReady = newState.playWhenReady
                    // Fires when either the flag or its reason changes, passing both.
                    if (oldState.playWhenReady != playWhenReady || oldState.playWhenReadyChangeReason != changeReason) {
                        listener.h(changeReason, playWhenReady)
                    }

                    if (oldState.isLoading != newState.isLoading) {
                        listener.g(newState.isLoading)
                    }

                    if (oldState.playbackState != newState.playbackState) {
                        listener.j(newState.playbackState)
                    }
                    if (oldState.shuffleModeEnabled != newState.shuffleModeEnabled) {
                        listener.l(newState.shuffleModeEnabled)
                    }
                    if (!PlaybackSpeeds.isSame(oldState.speed, newState.speed)) {
                        val parameters = dispatcher.U()
                        listener.o(
                            K_2(
                                newState.speed.value,
                                parameters.b
                            )
                        )
                    }
                    val oldVolume = oldState.volume.value
                    val newVolume = newState.volume.value
                    // Differences of at most 0.0001 count as equal, so going from 0.5 to 0.50005
                    // fires nothing.
                    if (!(abs(oldVolume - newVolume) <= 0.0001f)) {
                        listener.i(newVolume)
                    }
                    if (oldState.repeatMode != newState.repeatMode) {
                        listener.a(newState.repeatMode)
                    }
                    if (oldState.deviceMuted != newState.deviceMuted) {
                        listener.x(newState.deviceMuted)
                    }
                    if (oldState.playlistMetadata != newState.playlistMetadata) {
                        listener.s(newState.playlistMetadata)
                    }
                    if (!timelineUnchanged) {
                        listener.w(newTimeline, 0)
                    }
                    if (indexChanged) {
                        listener.n(
                            oldPosition,
                            newPosition,
                            1
                        )
                    }
                    if (itemChanged) {
                        listener.B(callbackType, newItem)
                    }
                    val newMetadata = newItem?.d
                    // No metadata callback is sent when the new metadata is null, even if it
                    // changed.
                    if (!metadataUnchanged && newMetadata != null) {
                        listener.y(newMetadata)
                    }
                }
            }

            // current playable
            else -> {
                val track = value as Playable
                dispatcher.onPlayableChanged(track)
            }
        }
    }
}
