/*
 * Picks a later queue item by the user's content rules and then either dispatches the player
 * actions that start it or dismisses. The current audio playable comes from the session state, and
 * each item after it is checked through restrictionChecker. A match that is not already playing
 * gets a batch of four actions. When nothing matches, or the match is already playing, the
 * dismisser runs instead. It then calls onPlayNextHandled on the main dispatcher.
 */
package playback.action

import actions.ActionsPlayNextHandler
import actions.PlayerAction
import audio.AudioHandler
import audio.InitStatus
import common.playablesOf
import concurrency.mainDispatcher
import content.ContentId
import kotlinx.coroutines.withContext
import playback.model.DispatchTrigger
import playback.model.PlayerState
import queue.currentIndexOf
import selection.audioPlayable
import sync.awaitBlocking
import video.SubscriptionHandler
import video.VideoDownloadTrackingAction

internal suspend fun PlaybackOwner.playNextCoroutine() {
    val state = session.state.value as PlayerState

    val audioPlayable =
        state.audioPlayable()?.value ?: return

    val audioPlayables = playablesOf(audioPlayable)

    // Picks the last item after the current one that matches an enabled content rule.
    var nextIndex: Int? = null
    // The scan starts one past the current index. If the current item is the last one, the range
    // is empty and nextIndex stays null.
    for (index in currentIndexOf(audioPlayable) + 1 until audioPlayables.size) {
        val audioId = audioPlayables[index].artistState()?.audioId ?: continue
        val checker = restrictionChecker
        val contentId = ContentId(audioId)
        val userId = checker.session.userId()
        val rules = checker.ruleDao.rulesFor(userId, contentId)
        var matched = false
        if (rules.isNotEmpty()) {
            val enabledTypes = checker.typeFilter.enabledTypes()
            for (rule in rules) {
                if (enabledTypes.contains(rule.type)) {
                    val type = rule.type
                    val value = rule.value
                    val applies =
                        when (rule.mode.ordinal) {
                            0 -> checker.contentMatcher.matches(contentId, value, type)
                            1 -> checker.idMatcher.matches(rule.targetId, value, type)
                            2 -> checker.tagMatcher.matches(contentId, value, type)
                            else -> throw NoWhenBranchMatchedException()
                        }
                    if (applies) {
                        matched = true
                        break
                    }
                }
            }
        }
        if (matched) {
            nextIndex = index
        }
    }

    if (nextIndex != null) {
        val store = playbackGate.store
        val playbackEntity = audioPlayable.playbackEntity()
        val playable = audioPlayables[nextIndex]
        // Asks the store whether the chosen playable already plays for this entity. If it does,
        // nothing is dispatched.
        val alreadyPlaying = awaitBlocking { store.isPlaying(playbackEntity, playable) }
        if (!alreadyPlaying) {
            actionDispatcher.dispatch(
                ActionsPlayNextHandler(
                    listOf<PlayerAction>(
                        InitStatus(nextIndex),
                        AudioHandler(nextIndex),
                        VideoDownloadTrackingAction(),
                        SubscriptionHandler(),
                    ),
                ),
                DispatchTrigger,
            )
        } else {
            dismisser.dismiss()
        }
    } else {
        dismisser.dismiss()
    }

    withContext(mainDispatcher()) {
        onPlayNextHandled()
    }
}
