/*
 * Runs ActionHandler as a flow collector built from a kind number and a target, feeds it short
 * flows, and checks the effect on each target. Kind 2 makes a Switcher choose between a preferred
 * and a fallback instance, and kind 6 makes a MessageSender dispatch, signal and queue messages.
 * Kind 3 publishes a load result into a ResultHolder, and kind 8 turns playing flags into the
 * start and stop of a session. Fake instances log release and attach calls, so the switching steps
 * can be checked.
 */
package app.dispatch4

import app.holders.ResultHolder
import app.media.ExternalMediaSignalsCenter
import app.messaging.CommandMessage
import app.messaging.Message
import app.messaging.MessageDispatcher
import app.messaging.MessageSender
import app.messaging.NoticeMessage
import app.modes.Mode
import app.session.PlaybackSession
import app.signals.ExternalMediaSignalsHelper
import app.states.Loaded
import app.switching.Switcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import loading.LoadSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class ActionHandlerTest {

    /**
     * A fake switcher instance whose availability is a mutable flag and whose release and attach
     * calls are logged in order.
     */
    private class Instance(override val mode: String, available: Boolean, override val pendingIndex: Int?) : Switcher.Instance {
        override val available = MutableStateFlow(available)
        val calls = mutableListOf<String>()
        override fun release() { calls += "release" }
        override fun attach(target: Any) { calls += "attach $target" }
    }

    private fun switcher(preferredAvailable: Boolean, blocking: Boolean, selected: MutableList<Pair<Int, Mode>>): Switcher {
        val preferred = Instance("preferred", preferredAvailable, 1)
        // Pending indices 1 and 4 let the asserts tell which instance's index was selected.
        val fallback = Instance("fallback", true, 4)
        // The condition's flow is fixed to the blocking argument, so passing true blocks selection
        // for the whole test.
        val condition = Switcher.Condition { MutableStateFlow(blocking) as StateFlow<Boolean> }
        // preferred is passed again as the starting instance, which the second test expects to
        // stay current. The callback records each selected index and mode, and target is what a
        // newly chosen instance is attached to.
        return Switcher("Switcher", preferred, fallback, preferred, listOf(condition)) { index, mode -> selected += index to mode }
            .apply { target = "surface" }
    }

    @Test
    fun anUnavailablePreferredInstanceIsReplacedByTheFallbackAndItsPendingIndexSelected() = runBlocking {
        val selected = mutableListOf<Pair<Int, Mode>>()
        val switcher = switcher(preferredAvailable = false, blocking = false, selected = selected)
        val preferred = switcher.preferred as Instance
        flowOf(true).collect(ActionHandler(2, switcher))
        assertTrue(switcher.current === switcher.fallback)
        assertEquals(listOf("release"), preferred.calls)
        assertEquals(listOf("attach surface"), (switcher.fallback as Instance).calls)
        // The fallback's pending index 4 is selected in Automatic mode.
        assertEquals(listOf(4 to Mode.Automatic), selected)
        assertFalse(switcher.blocked.value)
    }

    @Test
    fun anActiveConditionBlocksTheSelectionAndAnUnchangedInstanceIsKept() = runBlocking {
        val selected = mutableListOf<Pair<Int, Mode>>()
        val switcher = switcher(preferredAvailable = true, blocking = true, selected = selected)
        flowOf(true).collect(ActionHandler(2, switcher))
        assertTrue(switcher.current === switcher.preferred)
        // No release or attach happens when the current instance stays the same.
        assertEquals(emptyList<String>(), (switcher.preferred as Instance).calls)
        assertTrue(switcher.blocked.value)
        assertEquals(emptyList<Pair<Int, Mode>>(), selected)
    }

    @Test
    fun messagesAreSentByTypeThenSignalledAndQueued() = runBlocking {
        val sent = mutableListOf<String>()
        val dispatcher = object : MessageDispatcher {
            override suspend fun sendCommand(content: Any?) { sent += "command $content" }
            override suspend fun sendNotice(content: Any?) { sent += "notice $content" }
        }
        val channel = Channel<Any?>(Channel.UNLIMITED)
        val outbox = MutableSharedFlow<Any?>(replay = 2)
        // Signals and Outbox wrap the channel and the flow, so each sent message also leaves a
        // Unit signal and its payload.
        val sender = MessageSender(dispatcher, MessageSender.Signals(channel), MessageSender.Outbox(outbox))
        flowOf(CommandMessage("play"), NoticeMessage("paused")).collect(ActionHandler(6, sender))
        assertEquals(listOf("command play", "notice paused"), sent)
        // There is one Unit signal per message, two in all.
        assertEquals(Unit, channel.tryReceive().getOrNull())
        assertEquals(Unit, channel.tryReceive().getOrNull())
        // replay = 2 keeps both payloads in the replay cache.
        assertEquals(listOf("play", "paused"), outbox.replayCache)
    }

    @Test(expected = NoWhenBranchMatchedException::class)
    fun aMessageOfAnotherTypeThrows() = runBlocking {
        val sender = MessageSender(object : MessageDispatcher {
            override suspend fun sendCommand(content: Any?) {}
            override suspend fun sendNotice(content: Any?) {}
        }, MessageSender.Signals(null), MessageSender.Outbox(MutableSharedFlow()))
        // A message that is neither a command nor a notice falls through the exhaustive when.
        flowOf(object : Message { override fun payload(): Any? = null }).collect(ActionHandler(6, sender))
    }

    @Test
    fun aLoadResultIsPublishedAsLoaded() = runBlocking {
        val holder = ResultHolder()
        val result = LoadSuccess(listOf("a"))
        flowOf(result).collect(ActionHandler(3, holder))
        assertEquals(Loaded(result), holder.state.value)
    }

    @Test
    fun playingStartsTheSessionAndStoppingEndsIt() = runBlocking {
        val session = PlaybackSession()
        val helper = ExternalMediaSignalsHelper(session)
        val center = ExternalMediaSignalsCenter(helper)
        // Two true values in a row leave the session active; the second does not toggle it off.
        flowOf(true, true).collect(ActionHandler(8, center))
        assertTrue(session.active.get())
        assertTrue(helper.isPlaying)
        flowOf(false).collect(ActionHandler(8, center))
        assertFalse(session.active.get())
        assertFalse(helper.isPlaying)
    }
}
