// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's log.
package player.log

import timber.log.Timber

object PlayerLog {
    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)
}
