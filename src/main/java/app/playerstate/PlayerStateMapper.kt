/*
 * Turns one playback snapshot, together with speed, volume and device info, into a PlayerState
 * that carries a timeline, media metadata, player commands, session commands and buttons. An idle
 * snapshot short-circuits to PlayerState.EMPTY. Any other snapshot must carry metadata; its queue
 * is read for the repeat and shuffle modes, the index, the playables and which commands are
 * enabled. The TimelineCache is shared state between calls. Each successful map compares its
 * inputs against the cache and then overwrites it, so a repeated snapshot reuses the same
 * QueueTimeline instance.
 */
package app.playerstate

import androidx.media3.common.MediaMetadata.Builder as D_2
import androidx.media3.common.Player.Commands.Builder as L_2
import androidx.media3.session.CommandButton as b_2
import androidx.media3.session.SessionCommand as p1_2
import androidx.media3.session.SessionCommands as q1_2
import android.os.Bundle
import app.device.DeviceInfoWithVolume
import app.itemmeta.CoverMetaKey
import app.keys.PlayableKeys
import app.keys.QueueKeys
import app.memo.TimelineCache
import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playable.PlayingState
import app.playback8.PlaybackState2
import app.playback8.PlaybackStateWithMeta
import app.properties.attribute
import app.properties.property
import app.queue.content.getPlayables
import app.queue.position.getCurrentIndex
import app.rating.LikeState
import app.timeline.TimelineData
import playback2.KeyboardController
import screen.flow.PlayerHolder

class PlayerStateMapper(
  private val keyboard: KeyboardController,
  private val deps: PlayerStateDeps,
  private val mutableState: TimelineCache
) {
  /**
   * Suspends and returns a fresh PlayerState for each call, and updates mutableState as a side
   * effect on every path except the idle one.
   */
  suspend fun map(
    playbackStateWithMeta: PlaybackState2,
    playbackSpeed: PlaybackSpeed,
    volume: PlaybackVolume,
    deviceInfo: DeviceInfoWithVolume
  ): PlayerState {
    // Idle leaves the timeline cache untouched and only notifies the keyboard controller.
    if (playbackStateWithMeta == PlaybackState2.Idle) {
      keyboard.onIdle()
      return PlayerState.EMPTY
    }
    // Every non-idle state must be PlaybackStateWithMeta; any other subtype throws here.
    if (playbackStateWithMeta !is PlaybackStateWithMeta) {
      throw NoWhenBranchMatchedException()
    }

    val playbackQueueWithCurrentPlayable = playbackStateWithMeta.queue
    val playingState = playbackStateWithMeta.playingState
    val loadState = playbackStateWithMeta.loadState

    val ready = playingState == PlayingState.PlayWhenReady
    // The first two playing states share code 1, the third one gets 2
    val playingStateCode = when (playingState.ordinal) {
      0, 1 -> 1
      2 -> 2
      else -> throw NoWhenBranchMatchedException()
    }

    // Only true when loading has reached Ready and the player is set to play when ready.
    val resumed = loadState == LoadState.Ready && ready
    val preparing = loadState == LoadState.Preparing
    // Passed as an Int flag: 1 only for Suspended, 0 for every other playing state.
    val pausedByProvider = if (playingState == PlayingState.Suspended) 1 else 0

    // Maps the first three repeat-mode ordinals 1:1 onto 0..2; a fourth enum value would throw.
    val repeat = when (playbackQueueWithCurrentPlayable.property(QueueKeys.RepeatMode).ordinal) {
      0 -> 0
      1 -> 1
      2 -> 2
      else -> throw NoWhenBranchMatchedException()
    }
    val shuffle = playbackQueueWithCurrentPlayable.property(QueueKeys.ShuffleMode)
    val currentIndex = playbackQueueWithCurrentPlayable.getCurrentIndex()
    val playables = playbackQueueWithCurrentPlayable.getPlayables()

    val currentItem = playbackQueueWithCurrentPlayable.property(QueueKeys.CurrentItem)
    // With no current item, no cover metadata is published on this call.
    if (currentItem != null) {
      val coverMeta = currentItem.attribute(CoverMetaKey)
      deps.itemMetaSource.coverMetaPublisher.publish(coverMeta)
    }

    // Reuses the cached timeline while its inputs are unchanged
    val currentRating = playbackStateWithMeta.rating
    val currentCachedMediaMetadata = playbackStateWithMeta.cachedMetadata
    val cachedPlayables = mutableState.playables
    val queueSource = mutableState.queueSource
    val ratingSource = mutableState.ratingSource
    val cachedIndex = mutableState.index
    // A cache hit needs the very same playables instance (compared by identity, not by equality),
    // the enabled and disabled flags set as written below, and an equal index, rating and cached
    // metadata. ratingSource and queueSource always come from the cache, not from deps.
    val timeline =
      if (cachedPlayables === playables && mutableState.enabledFlag == true && mutableState.disabledFlag == false &&
        cachedIndex != null && cachedIndex == currentIndex && mutableState.currentRating == currentRating &&
        mutableState.currentCachedMediaMetadata == currentCachedMediaMetadata
      ) {
        // Even on a hit, a null cached timeline falls through to building a new one.
        mutableState.timeline
          ?: QueueTimeline(
            TimelineData(playables, currentIndex, currentRating, currentCachedMediaMetadata, ratingSource, queueSource)
          )
      } else {
        QueueTimeline(
          TimelineData(playables, currentIndex, currentRating, currentCachedMediaMetadata, ratingSource, queueSource)
        )
      }
    // The cache is written back unconditionally, so the next call compares its inputs against this
    // call's.
    mutableState.timeline = timeline
    mutableState.playables = playables
    mutableState.enabledFlag = true
    mutableState.disabledFlag = false
    mutableState.index = currentIndex
    mutableState.currentRating = currentRating
    mutableState.currentCachedMediaMetadata = currentCachedMediaMetadata

    // The metadata carries only the queue title; other fields stay unset.
    val metadataBuilder = D_2()
    metadataBuilder.setTitle(playbackQueueWithCurrentPlayable.property(QueueKeys.Title))
    val mediaMetadata = metadataBuilder.build()

    // The first load state is idle, refined by the timeline
    val loadStateCode = when (loadState.ordinal) {
      0 -> 1
      1, 2 -> 2
      3 -> 3
      else -> throw NoWhenBranchMatchedException()
    }
    // Example: load ordinal 0 gives code 1, which becomes 4 for an empty timeline or 2 otherwise.
    // Ordinals 1 and 2 give 2, and ordinal 3 gives 3.
    val playbackState =
      if (loadStateCode == 1) {
        if (timeline.isEmpty) 4 else 2
      } else {
        loadStateCode
      }

    val extendedControls =
      playbackQueueWithCurrentPlayable.currentPlayable().attribute(PlayableKeys.ExtendedControls)
    val previousCommand = playbackQueueWithCurrentPlayable.property(QueueKeys.PreviousCommand)
    val nextCommand = playbackQueueWithCurrentPlayable.property(QueueKeys.NextCommand)
    val shuffleCommand = playbackQueueWithCurrentPlayable.property(QueueKeys.ShuffleCommand)
    val repeatCommand = playbackQueueWithCurrentPlayable.property(QueueKeys.RepeatCommand)
    val speedControl = playbackQueueWithCurrentPlayable.currentPlayable().attribute(PlayableKeys.ExtendedControls)
    val seekCommands = playbackQueueWithCurrentPlayable.currentPlayable().attribute(PlayableKeys.SeekCommands)

    // Copies the base player commands, then adjusts them by command id
    val baseCommands = PlayerHolder.availableCommands
    val commandsBuilder = L_2()
    val flagsBuilder = commandsBuilder
    val baseFlags = baseCommands
    // Every base command is copied first, so the id-based calls below act on top of the full base
    // set.
    for (flagIndex in 0 until baseFlags.size()) {
      flagsBuilder.add(baseFlags.get(flagIndex))
    }
    // Each call pairs a command id with a flag taken from the queue or the current playable. Ids
    // 25, 26, 33 and 34 always get true.
    commandsBuilder.a(7, !previousCommand)
    commandsBuilder.a(6, !previousCommand)
    commandsBuilder.a(9, !nextCommand)
    commandsBuilder.a(8, !nextCommand)
    commandsBuilder.a(10, !seekCommands)
    commandsBuilder.a(4, !seekCommands)
    commandsBuilder.a(5, !seekCommands)
    commandsBuilder.a(11, !seekCommands)
    commandsBuilder.a(12, !seekCommands)
    commandsBuilder.a(14, !shuffleCommand)
    commandsBuilder.a(15, !repeatCommand)
    commandsBuilder.a(13, !speedControl)
    commandsBuilder.a(25, true)
    commandsBuilder.a(26, true)
    commandsBuilder.a(33, true)
    commandsBuilder.a(34, true)
    val commands = commandsBuilder.build()

    val likeEnabled = playbackQueueWithCurrentPlayable.currentPlayable().attribute(PlayableKeys.LikeCommand)
    val dislikeEnabled = playbackQueueWithCurrentPlayable.currentPlayable().attribute(PlayableKeys.DislikeCommand)
    // Ids 7 and 9 are read back from the built commands and decide below which session commands
    // and rating buttons are added.
    val previousAvailable = commands.a(7)
    val nextAvailable = commands.a(9)

    val sessionCommandsManager = deps.sessionCommandsManager
    val likeState = currentRating.likeState
    // The set starts as a copy of the base session commands, so a command that is already present
    // is not added twice.
    val sessionCommands = HashSet<p1_2>(sessionCommandsManager.baseSessionCommands.commands)
    val buttons = ArrayList<b_2>()
    val extras = Bundle()
    val commandSet = sessionCommandsManager.commandSet
    // With extended controls, the alternative previous and next buttons and their commands are
    // always added. Otherwise the standard buttons are added, and each command only when the
    // matching player command is unavailable.
    if (extendedControls) {
      buttons.add(commandSet.alternativePreviousButton)
      sessionCommands.add(commandSet.alternativePreviousCommand)
      buttons.add(commandSet.alternativeNextButton)
      sessionCommands.add(commandSet.alternativeNextCommand)
    } else {
      buttons.add(commandSet.previousButton)
      buttons.add(commandSet.nextButton)
      if (!previousAvailable) {
        sessionCommands.add(commandSet.previousCommand)
      }
      if (!nextAvailable) {
        sessionCommands.add(commandSet.nextCommand)
      }
    }
    // Picks the liked or disliked variant when the current rating already holds that state.
    val likeSessionCommand =
      if (likeState == LikeState.LIKED) commandSet.likedCommand else commandSet.likeCommand
    val dislikeSessionCommand =
      if (likeState == LikeState.DISLIKED) commandSet.dislikedCommand else commandSet.dislikeCommand
    // Example: with extended controls on and previous available, no rating buttons are added.
    // Otherwise all four rating buttons are added, while each rating command depends on its
    // enabled attribute.
    if (!extendedControls || !previousAvailable && !nextAvailable) {
      buttons.add(commandSet.dislikedButton)
      buttons.add(commandSet.dislikeButton)
      buttons.add(commandSet.likedButton)
      buttons.add(commandSet.likeButton)
      if (dislikeEnabled) {
        sessionCommands.add(dislikeSessionCommand)
      }
      if (likeEnabled) {
        sessionCommands.add(likeSessionCommand)
      }
    }

    // The same timeline object fills both timeline arguments, and extras stays an empty Bundle.
    return PlayerState(
      currentIndex,
      timeline,
      timeline,
      mediaMetadata,
      commands,
      q1_2.Builder().addSessionCommands(sessionCommands).build(),
      buttons,
      extras,
      playbackState,
      pausedByProvider,
      ready,
      playingStateCode,
      resumed,
      preparing,
      playbackSpeed,
      volume,
      repeat,
      shuffle,
      deviceInfo,
    )
  }
}
