/*
 * Turns flow values into player callbacks on the StoreHolder. In mode 0, each PlayerStateSnapshot
 * is compared with the holder's lastState, which it then replaces. Every registered
 * Player.Listener receives only the callbacks for fields that differ, and custom buttons are
 * refreshed once per snapshot when commands or layout change. Any other mode treats the value as
 * the current Playable and hands it to onPlayableChanged.
 */
package screen.flow

import androidx.media3.common.PlaybackParameters as K_2
import androidx.media3.common.Player.Listener as O_2
import app.playable.Playable
import app.playerstate.PlayerStateSnapshot
import app.speed.PlaybackSpeeds
import kotlin.math.abs
import kotlinx.coroutines.flow.FlowCollector

class ScreenStateEmitter(
    @JvmField val dispatcher: StoreHolder,
    @JvmField val mode: Int,
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(mode) {
            // player state snapshot: notify listeners about what changed
            0 -> {
                val newState = value as PlayerStateSnapshot
                val oldItem = dispatcher.currentMediaItem
                // The old position comes from the holder's live item, position and index, taken
                // before lastState is replaced.
                val oldPosition = StoreHolder.positionInfo(dispatcher, oldItem, dispatcher.currentPosition, dispatcher.currentIndex)
                val oldState = dispatcher.lastState
                dispatcher.lastState = newState
                val oldTimeline = oldState.timeline
                val newTimeline = newState.timeline
                val newIndex = newState.currentIndex
                val newItem = newState.mediaItems.getOrNull(newIndex)
                // The new position is built with position 0, not the player's current position.
                val newPosition = StoreHolder.positionInfo(dispatcher, newItem, 0L, newIndex)
                val newCommands = newState.availableCommands
                val commandsUnchanged = oldState.availableCommands == newCommands
                val customLayout = newState.customLayout
                val sessionCommands = newState.sessionCommands

                // Runs once per snapshot, before any listener is notified.
                if (!commandsUnchanged || oldState.sessionCommands != sessionCommands || oldState.customLayout != customLayout) {
                    dispatcher.customButtonsUpdater(newCommands, sessionCommands, customLayout, newState.sessionExtras)
                }

                val timelineUnchanged = oldTimeline == newTimeline
                val indexChanged = oldState.currentIndex != newIndex

                // A timeline change outranks an index change: with a new timeline the transition
                // type is 3 whether or not the index moved, with only a new index it is 2,
                // otherwise 0.
                val callbackType = when {
                    !timelineUnchanged -> 3
                    indexChanged -> 2
                    else -> 0
                }

                val metadataUnchanged = oldItem?.mediaMetadata == newItem?.mediaMetadata
                // True when either the item or its metadata differs, so a null item followed by
                // another null counts as unchanged.
                val itemChanged = !(metadataUnchanged && oldItem == newItem)

                // Each listener gets its callbacks in this fixed order, finishing one listener
                // before the next starts.
                for (listener: O_2 in dispatcher.listeners) {
                    if (!commandsUnchanged) {
                        listener.onAvailableCommandsChanged(newCommands)
                    }

                    val changeReason = newState.playWhenReadyChangeReason
                    val playWhenReady = newState.playWhenReady
                    if (oldState.playWhenReady != playWhenReady || oldState.playWhenReadyChangeReason != changeReason) {
                        listener.onPlayWhenReadyChanged(playWhenReady, changeReason)
                    }

                    if (oldState.isLoading != newState.isLoading) {
                        listener.onIsLoadingChanged(newState.isLoading)
                    }

                    if (oldState.playbackState != newState.playbackState) {
                        listener.onPlaybackStateChanged(newState.playbackState)
                    }
                    if (oldState.shuffleModeEnabled != newState.shuffleModeEnabled) {
                        listener.onShuffleModeEnabledChanged(newState.shuffleModeEnabled)
                    }
                    if (!PlaybackSpeeds.isSame(oldState.speed, newState.speed)) {
                        val parameters = dispatcher.playbackParameters
                        // The rate comes from the new snapshot, while the pitch is kept from the
                        // holder's current playback parameters.
                        listener.onPlaybackParametersChanged(
                            K_2(
                                newState.speed.rate,
                                parameters.pitch
                            )
                        )
                    }
                    val oldVolume = oldState.volume.fraction
                    val newVolume = newState.volume.fraction
                    // Volume changes of 0.0001 or less are ignored: 0.5 to 0.50005 sends no
                    // callback, but 0.5 to 0.6 does.
                    if (!(abs(oldVolume - newVolume) <= 0.0001f)) {
                        listener.onVolumeChanged(newVolume)
                    }
                    if (oldState.repeatMode != newState.repeatMode) {
                        listener.onRepeatModeChanged(newState.repeatMode)
                    }
                    if (oldState.isPlaying != newState.isPlaying) {
                        listener.onIsPlayingChanged(newState.isPlaying)
                    }
                    if (oldState.playlistMetadata != newState.playlistMetadata) {
                        listener.onPlaylistMetadataChanged(newState.playlistMetadata)
                    }
                    if (!timelineUnchanged) {
                        listener.onTimelineChanged(newTimeline, 0)
                    }
                    if (indexChanged) {
                        // A change of position within the same index raises no discontinuity here.
                        listener.onPositionDiscontinuity(
                            oldPosition,
                            newPosition,
                            1
                        )
                    }
                    if (itemChanged) {
                        listener.onMediaItemTransition(newItem, callbackType)
                    }
                    val newMetadata = newItem?.mediaMetadata
                    // A new item without metadata sends no metadata callback, even when the old
                    // item had some.
                    if (!metadataUnchanged && newMetadata != null) {
                        listener.onMediaMetadataChanged(newMetadata)
                    }
                }
            }

            // current playable
            else -> {
                // Every mode other than 0 lands here, so the value must be a Playable.
                val track = value as Playable
                dispatcher.onPlayableChanged(track)
            }
        }
    }
}
