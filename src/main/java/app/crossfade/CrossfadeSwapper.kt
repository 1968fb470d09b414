/*
 * Builds a crossfade plan from the two playables, records the pending swap on the player, then
 * makes the secondary player primary and hands both players to the plan. Fade directions and the
 * volume flows are reset and all listeners are moved before loadMediaItems runs, so events from
 * then on come from the new primary.
 */
package app.crossfade

import android.util.Log
import fade.CrossfadePlan
import logging.Logger2
import app.playable.Playable
import app.crossfade.PlayableHolder

private const val TAG = "SmartCrossfade"
private const val PLAYER_TAG = "CrossfadingExoPlayerImpl"

/**
 * Fades from [currentPlayable] into [nextPlayable], then swaps the primary and secondary players
 * and moves all registered listeners over to the new primary player.
 */
internal suspend fun CrossfadingExoPlayer.swapPlayers(
    currentPlayable: Playable,
    nextPlayable: Playable,
) {
    // Same flow object as secondaryVolume, so writing it at the end also resets secondaryVolume.
    val fadeVolume = secondaryVolume
    val fadeOutTimestamps = (currentPlayable as? PlayableHolder)?.crossfadeTimestamps
    val fadeInTimestamps = (nextPlayable as? PlayableHolder)?.crossfadeTimestamps
    // Read before the swap, so this is the outgoing item's duration.
    val duration = primaryPlayer.player.duration
    val plan: CrossfadePlan
    if (fadeOutTimestamps != null && fadeInTimestamps != null) {
        val fadeOutStop = fadeOutTimestamps.fadeOutStop
        val fadeOutStart = fadeOutTimestamps.fadeOutStart
        val fadeInStop = fadeInTimestamps.fadeInStop
        val fadeInStart = fadeInTimestamps.fadeInStart
        Logger2.log(Log.DEBUG, TAG, "fade-out start $fadeOutStart, stop $fadeOutStop", null)
        Logger2.log(Log.DEBUG, TAG, "fade-in start $fadeInStart, stop $fadeInStop", null)
        // The longer span decides the plan. For example, fade-in 0..8000 (8000) against fade-out
        // 170000..175000 (5000) picks CrossfadeWindow, with the fade-in pair passed first, while
        // CrossfadeSchedule takes the fade-out pair first.
        if (fadeInStop - fadeInStart >= fadeOutStop - fadeOutStart) {
            Logger2.log(Log.DEBUG, TAG, "swap players in ${fadeOutStart - fadeInStart}", null)
            plan = CrossfadeWindow(fadeInStart, fadeInStop, fadeOutStart, fadeOutStop)
        } else {
            Logger2.log(Log.DEBUG, TAG, "swap players in ${fadeOutStop - fadeInStop}", null)
            plan = CrossfadeSchedule(fadeOutStart, fadeOutStop, fadeInStart, fadeInStop)
        }
    } else {
        // Without timestamps the last five seconds of the current item are crossfaded.
        val fadeOutStart = duration - 5000L
        Logger2.log(Log.DEBUG, TAG, "fade-out start $fadeOutStart, stop $duration", null)
        Logger2.log(Log.DEBUG, TAG, "fade-in start 0, stop 5000", null)
        Logger2.log(Log.DEBUG, TAG, "swap players in $fadeOutStart", null)
        // For a 200000 ms item this fades out over 195000..200000 while fading in over 0..5000.
        plan = CrossfadeWindow(0L, 5000L, fadeOutStart, duration)
    }
    // When the plan has already passed at the current position, nothing pending is recorded and the players are
    // not exchanged.
    if (plan.canSeekTo(primaryPlayer.player.currentPosition)) {
        return
    }
    pendingSwapTime = plan.bufferedPosition
    lastNextPlayable = nextPlayable
    pendingFadeSchedule = FadeSchedule(
        plan.duration,
        plan.currentPosition,
    )
    plan.loadItems(primaryPlayer.player)
    plan.loadAsync(primaryPlayer.player, fadeVolume)

    // Without a secondary player no exchange happens and the primary keeps its role.
    val secondary = secondaryPlayer
    if (secondary != null) {
        val primary = primaryPlayer
        primaryPlayer = secondary
        secondaryPlayer = primary
        Logger2.log(Log.DEBUG, PLAYER_TAG, "players swapped", null)
    }
    val outgoing = secondaryPlayer
    if (outgoing != null) {
        outgoing.fadeProcessor.direction = FadeDirection.Out
    }
    primaryPlayer.fadeProcessor.direction = FadeDirection.In
    // The incoming primary starts at the complement of the old fade value; for example, 0.3 gives
    // 0.7, and then the secondary flow drops to 0.
    primaryVolume.value = 1 - fadeVolume.value
    fadeVolume.value = 0f

    // Every listener is told the playback state is 4 (STATE_ENDED) before being moved to the new
    // primary.
    for (listener in listeners) {
        listener.onPlaybackStateChanged(4)
    }
    for (listener in listeners) {
        secondaryPlayer?.player?.removeListener(listener)
        primaryPlayer.player.addListener(listener)
    }
    for (analyticsListener in analyticsListeners) {
        val previous = secondaryPlayer
        if (previous != null) {
            previous.player.removeAnalyticsListener(analyticsListener)
        }
        primaryPlayer.player.addAnalyticsListener(analyticsListener)
    }
    plan.loadMediaItems(
        coroutineScope,
        primaryPlayer.player,
        secondaryPlayer?.player,
        secondaryVolume,
        primaryVolume,
    )
}
