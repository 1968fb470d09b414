// Stand-in for the video player SDK's player builder internals (ru.yandex.video.player), filed under
// the name BranchingInvoker's player-session branch uses: a feature switch.
package player.settings

class FeatureToggle(@JvmField val enabled: Boolean)
