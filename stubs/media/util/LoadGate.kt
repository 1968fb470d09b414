// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the gate a loading player holds open.
package media.util

/** Counts the players loading through it: each enter is matched by a leave. */
class LoadGate {
    @JvmField
    var entered: Int = 0

    @Synchronized
    fun enter() {
        entered++
    }

    @Synchronized
    fun leave() {
        entered--
    }
}
