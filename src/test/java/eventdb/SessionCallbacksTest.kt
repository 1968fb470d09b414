/*
 * Calls EventTaskAdapter's media-session and device-info methods against small hand-built
 * sessions, registries and players, then checks what reached them. The session helper builds a
 * SessionImpl whose rating and custom-command callbacks return null and which always reports that
 * it is not released. Each test builds an adapter around one input value and an int, calls one
 * method, and inspects the result. That result is a proxy binder's recorded calls, the player's
 * track params or items, the registry's info, or a VersionEntry.
 */
package eventdb

import android.os.Bundle
import androidx.media3.session.IMediaSession
import androidx.media3.session.SessionCommand
import app.matrix.MediaItem
import app.matrix.ParamsBuilder
import app.matrix.PlaybackParams
import app.matrix.Timeline
import app.matrix.TrackGroup
import app.matrix.TrackOverride
import app.matrix.TrackParams
import app.media.ControllerInfo
import app.media.Host
import app.media.InfoFlags
import app.media.SessionConfig
import app.media.SessionImpl
import app.media.SessionInfo
import app.media.SessionRegistry
import app.media.SessionStub
import compat.QueueItem
import eventsink.EventSink
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import platforminfo.VersionEntry
import registrar.InfoKind
import java.lang.ref.WeakReference
import java.lang.reflect.Proxy

/** EventTaskAdapter's media-session and platform-info callbacks. */
@RunWith(RobolectricTestRunner::class)
class SessionCallbacksTest {

    private fun session(player: SessionConfig) = object : SessionImpl(player, object : Callback {
        override fun onSetRating(session: Any?, controller: ControllerInfo, mediaId: String, rating: app.matrix.Rating) = null
    }, null) {
        override fun isReleased() = false
        override fun handleController(controller: ControllerInfo, fromLegacy: Boolean) = Unit
        override fun resolveController(controller: ControllerInfo) = controller
        override fun onCustomCommand(controller: ControllerInfo, command: SessionCommand, args: Bundle) = null
    }

    @Test
    fun playbackParametersAreSentAsSpeedAndPitchUnderTheCallersSequence() {
        val calls = ArrayList<Array<Any?>>()
        // The proxy records each IMediaSession call as its method name followed by its arguments
        // and returns null, so index 2 of a record is the call's second argument.
        val binder = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaSession::class.java)) { _, method, args ->
            calls.add(arrayOf(method.name, *args)); null
        } as IMediaSession
        // The 7 passed in must come back unchanged as the call's second argument.
        EventTaskAdapter(SessionRegistry(), 14, PlaybackParams(1.5f, 0.8f)).sendBundle(binder, 7)
        assertEquals("setPlaybackParameters", calls.single()[0])
        assertEquals(7, calls.single()[2])
        // Speed and pitch travel in a Bundle under the PlaybackParams keys.
        val bundle = calls.single()[3] as Bundle
        assertEquals(1.5f, bundle.getFloat(PlaybackParams.KEY_SPEED))
        assertEquals(0.8f, bundle.getFloat(PlaybackParams.KEY_PITCH))
    }

    @Test
    fun trackOverridesMoveOntoTheSessionsGroupOfTheSameIdAndType() {
        val player = SessionConfig(emptyList())
        val known = TrackGroup("audio", 1)
        // The session knows an audio group and a text group, and the override's audio group is a
        // separate instance with the same values.
        val stub = SessionStub(WeakReference(session(player)), SessionStub.State(mapOf("audio" to known, "text" to TrackGroup("text", 3))))
        val matching = TrackOverride(TrackGroup("audio", 1), listOf(0))
        val otherType = TrackOverride(TrackGroup("text", 2), listOf(1))
        EventTaskAdapter(stub, 20, TrackParams(ParamsBuilder(hashMapOf(matching.group to matching, otherType.group to otherType)))).dispatchTo(player)
        val overrides = player.trackParams!!.overrides
        // The audio override is re-keyed onto the session's own group object, which assertSame
        // checks by identity.
        assertSame(known, overrides.values.first { it.trackIndices == listOf(0) }.group)
        // The text override's group differs from the session's text group in its second value, 2
        // against 3, so the override stays under its own group and is the same object.
        assertSame(otherType, overrides[otherType.group])
    }

    @Test
    fun aQueueItemIsRemovedByItsFirstMatchingWindowOnlyWithTheTimelineCommand() {
        val player = SessionConfig(emptyList())
        player.items.addAll(listOf(MediaItem("a"), MediaItem("b"), MediaItem("b")))
        val host = Host(session(player))
        EventTaskAdapter(host, 0, QueueItem("b")).removeQueueItem(ControllerInfo())
        // Without 17 among the player's available commands the removal does nothing, and all three
        // windows stay.
        assertEquals(3, player.getTimeline().getWindowCount())
        player.availableCommands.add(17)
        EventTaskAdapter(host, 0, QueueItem("b")).removeQueueItem(ControllerInfo())
        // Once 17 is available, only the first "b" is removed and the later duplicate is kept.
        assertEquals(listOf("a", "b"), player.items.map { it.mediaId })
    }

    @Test
    fun anUpdateIsHeldWhileCommandsArePendingAndOnlyChangedPartsAreReported() {
        // The registry is connected and has one command pending.
        val registry = SessionRegistry().apply { connected = true; pendingCommands.add(1) }
        val update = SessionInfo().apply { timeline = Timeline(listOf(MediaItem("a"))); timelineReason = 1 }
        EventTaskAdapter(update, 0, InfoFlags.DEFAULT).syncPlaybackState(registry)
        // While a command is pending, the update is parked as pendingInfo instead of being
        // applied.
        assertSame(update, registry.pendingInfo)

        val reported = ArrayList<Array<Int?>>()
        registry.infoListeners.add { _, _, reasons -> reported.add(reasons) }
        registry.pendingCommands.clear()
        // With nothing pending, the same call applies the update and notifies the listener once.
        EventTaskAdapter(update, 0, InfoFlags.DEFAULT).syncPlaybackState(registry)
        assertSame(update, registry.info)
        // Only the timeline changed: its reason is reported, the state, position and item ones are null.
        assertEquals(listOf(1, null, null, null), reported.single().toList())
    }

    @Test
    fun theTargetSdkEntryReadsTheApplicationInfo() {
        val context = RuntimeEnvironment.getApplication()
        // The entry takes the Context from the sink's map by its class and reports the target SDK
        // version as text.
        val entry = EventTaskAdapter("android-target-sdk", 0, InfoKind(1)).buildDeviceInfo(EventSink(mapOf(android.content.Context::class.java to context)))
        assertEquals(VersionEntry("android-target-sdk", context.applicationInfo.targetSdkVersion.toString()), entry)
    }
}
