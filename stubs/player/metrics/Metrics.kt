// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: the player's metrics configuration.
package player.metrics

open class MetricsConfig

object DefaultMetricsConfig {
    @JvmField
    val instance: () -> MetricsConfig = { MetricsConfig() }
}
