// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's experiment settings.
package player.experiments

class AbConfig {
    companion object {
        @JvmStatic
        val defaults = AbConfig()
    }
}
