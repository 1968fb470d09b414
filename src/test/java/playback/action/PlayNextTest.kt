/*
 * Builds a PlaybackOwner entirely from lambdas over a five-item queue positioned at index 0. It
 * runs playNextCoroutine on the IO dispatcher, waits until it completes, then checks the single
 * dispatched action and the dismiss and handle counters. Content rules are looked up per item id,
 * and the restriction checker reports "explicit" as the only enabled rule type.
 */
package playback.action

import actions.ActionsPlayNextHandler
import actions.PlayerAction
import app.playback.PlaybackScope
import app.playback.awaitOnMain
import app.playable.Idle
import audio.AudioHandler
import audio.InitStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.model.ArtistState
import playback.model.AudioItem
import playback.model.AudioQueue
import playback.model.PlayerState
import toast.ToastHelper

/** The error handler skips to the last later item an enabled content rule allows, else dismisses. */
@RunWith(RobolectricTestRunner::class)
class PlayNextTest {
    @Test
    fun theLastLaterItemAnEnabledRuleMatchesIsPlayedNext() {
        val dispatched = mutableListOf<PlayerAction>()
        var dismissed = 0
        var handled = 0
        // The last item has no content, so no rule can apply to it.
        val items = listOf("a", "b", "c", "d", null).map { id -> AudioItem(id?.let(::ArtistState)) }
        // "a" and "b" use CONTENT mode, matched below by content.id == value. "c" has a type that
        // is not enabled. "d" uses ID mode with target and value both "x", matched by target ==
        // value.
        val rules = mapOf(
            "a" to PlaybackOwner.Rule("explicit", "a", PlaybackOwner.Mode.CONTENT, "t"),
            "b" to PlaybackOwner.Rule("explicit", "b", PlaybackOwner.Mode.CONTENT, "t"),
            "c" to PlaybackOwner.Rule("disabled", "c", PlaybackOwner.Mode.CONTENT, "t"),
            "d" to PlaybackOwner.Rule("explicit", "x", PlaybackOwner.Mode.ID, "x"),
        )
        // Besides the queue, the lambdas count dismissals, record each dispatched action and count
        // handled calls, which is what the assertions read.
        val owner = PlaybackOwner(PlaybackScope.StateOwner(MutableStateFlow(Idle), MutableStateFlow(Idle)),
            CoroutineScope(Dispatchers.IO), lazy { ToastHelper(RuntimeEnvironment.getApplication()) }, null, { dismissed++ },
            PlaybackOwner.Session(MutableStateFlow(PlayerState(AudioQueue("album", items, 0)))),
            PlaybackOwner.RestrictionChecker({ "user" }, { _, content -> listOfNotNull(rules[content.id]) }, { setOf("explicit") },
                { content, value, _ -> content.id == value }, { target, value, _ -> target == value }, { _, _, _ -> false }),
            PlaybackOwner.PlaybackGate { _, _ -> false }, { action, _ -> dispatched += action }, { handled++ })

        val call = CoroutineScope(Dispatchers.IO).async { owner.playNextCoroutine() }
        // awaitOnMain waits for completion, so the await below returns without blocking.
        awaitOnMain { call.isCompleted }
        runBlocking { call.await() }

        // After the current "a": "b" and "d" match ("c"'s type is not enabled, the last has no content); "d" wins.
        val next = (dispatched.single() as ActionsPlayNextHandler).actions
        // Index 3 is "d", so both leading actions carry queue position 3.
        assertEquals(listOf(InitStatus(3), AudioHandler(3)), next.take(2))
        assertEquals(0, dismissed)
        // One handled call and no dismissal show that the skip path ran rather than the dismiss
        // path.
        assertEquals(1, handled)
    }
}
