/*
 * Besides the two mapped flows, checks that QueueLogger's USAGE and PLAYBACK_STATE each log a
 * value once, at verbose level, under the tag of the owner they belong to, with a field-name
 * prefix.
 */
package playback4

import app.playable.PlaybackSpeed
import app.playable.PlaybackVolume
import app.playback4.PendingState
import app.playback4.PlaybackState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import app.playable.UsageEvent
import timber.log.Timber
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/** The compiled maps of the queue owner (active or not) and of the player owner (speed, volume). */
class QueueMapFlowsTest {

    @Test
    fun theCompiledMapsEmitTheMappedField() = runBlocking {
        val state = MutableStateFlow<PlaybackState>(PendingState)
        // PendingState is expected to map to false at index 0.
        assertEquals(false, QueueDispatcher(state, 0).first())

        // replay = 1 keeps the emitted event, so each later collector's first() receives it; with
        // no replay the emit would reach no subscriber and be lost.
        val events = MutableSharedFlow<PlaybackEventData>(replay = 1)
        events.emit(PlaybackEventData(PlaybackSpeed(1.5f), PlaybackVolume(0.25f)))
        // The timeout turns a missing value into a failure instead of a hang.
        withTimeout(1000) {
            assertEquals(PlaybackSpeed(1.5f), QueueEventSource(events, 0).first())
            assertEquals(PlaybackVolume(0.25f), QueueEventSource(events, 1).first())
        }
    }

    @Test
    fun theLoggersWriteEachValueVerboseUnderItsOwnersTag() = runBlocking {
        val lines = mutableListOf<String>()
        // Records each log call as priority, tag and message; priority 2 is Android's Log.VERBOSE.
        val tree = object : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) { lines += "$priority $tag $message" }
        }
        Timber.plant(tree)
        val usage = object : UsageEvent { override fun toString() = "opened" }
        QueueLogger.USAGE.emit(usage)
        QueueLogger.PLAYBACK_STATE.emit(PendingState)
        // Uprooted before the assertion so the tree is not left planted for later tests.
        Timber.uproot(tree)
        assertEquals(listOf("2 ${PlaybackQueueStateOwner.TAG} queueUsageEvent=opened", "2 ${PlaybackStateOwner.TAG} playbackState=$PendingState"), lines)
    }
}
