// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player SDK's environment, ids, thread factory and initialisation.
package player.sdk

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import media.meter.Meter

/** The environment a player's parts carry: the analytics listener the video player adds to the player. */
typealias PlayerEnvironment = app.playback3.PlayerEventLogger

/** A player may recover from an error this rule matches. */
interface RecoverableRule

object PlayerIds {
    @JvmField
    val counter = AtomicInteger()
}

class PlayerThreadFactory : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread = Thread(r, "YP:Bg-" + count.incrementAndGet())
}

object SdkInitializer {
    @JvmField
    val instance: () -> Unit = {}
}

class StubMeter : Meter
