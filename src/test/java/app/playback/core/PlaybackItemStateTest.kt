/*
 * Checks that events reported to a PlaybackSwapController, while a PlaybackItemState is its
 * current sink, become playback commands for that item. The item state is wired to the
 * controller's command and event flows. Two undispatched collectors start before any event is
 * sent, so none is missed. A pause, a speed change, a swap with a stop reason and a queue advance
 * then run in order. The test checks the collected commands and the speed carried by the first
 * swap request.
 */
package app.playback.core

import app.playable.Pause
import app.playable.Play
import app.playable.PlaybackProvider
import app.playable.PlaybackSnapshot
import app.playable.PlaybackSpeed
import app.playable.Stop
import app.playable.StopReason
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class PlaybackItemStateTest {
    /**
     * Dynamic proxy implementing PlaybackSnapshot: equals compares identity, hashCode is 0 and
     * getSpeed gives PlaybackSpeed.DEFAULT, while every other method returns null.
     */
    private val item = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PlaybackSnapshot::class.java)) { proxy, m, args ->
        when (m.name) {
            "equals" -> proxy === args[0]
            "hashCode" -> 0
            "getSpeed" -> PlaybackSpeed.DEFAULT
            else -> null
        }
    } as PlaybackSnapshot

    @Test
    fun reportedEventsBecomeInputsOfTheLoadedItemUntilTheSwap() = runBlocking {
        val controller = PlaybackSwapController(kotlinx.coroutines.flow.MutableStateFlow(null))
        val itemState = PlaybackItemState(controller.commands, controller.events, item)
        controller.state = itemState
        // UNDISPATCHED starts the collection at once, before the events below are sent; take(4)
        // ends it after four commands.
        val inputs = async(start = CoroutineStart.UNDISPATCHED) { controller.commands.take(4).toList<PlaybackProvider>() }
        val published = async(start = CoroutineStart.UNDISPATCHED) { controller.swapRequestsFlow.first() }
        val reason = object : StopReason {}

        controller.state.onPause(700)
        controller.state.onSpeedChanged(PlaybackSpeed(1.5f))
        controller.waitForSwapWith(900, reason)
        // A queue advance goes to the same item's inputs.
        QueueAdvanceJob(itemState, Play(item)).run()

        // SetPlaybackSpeed commands are filtered out, leaving three of the four in order: pause at
        // 700, stop at 900 with the reason, then play.
        assertEquals(listOf(Pause(item, 700), Stop(item, 900, reason), Play(item)), inputs.await().filter { it !is app.playable.SetPlaybackSpeed })
        // The first swap request carries the speed set before the swap, 1.5.
        assertEquals(PlaybackSpeed(1.5f), published.await().speed)
    }
}
