package app.dispatch2

import app.audio.SpeedEstimatorProvider
import app.player5.ConfigFlag
import estimation.SpeedEstimator
import flow.MutableValueHolder
import functions.Producer
import network.NetworkStateMonitor
import app.ui2.ComposeHelpers

/**
 * kind 0 yields the network state from NetworkStateMonitor. Any other kind yields the shared speed
 * flow.
 */
class LazyServiceProvider(val owner: ConfigFlag, val kind: Int) : Producer {

    override fun invoke(): Any? {
        when (this.kind) {
            0 -> {
                val key = ComposeHelpers.createClassRef(NetworkStateMonitor::class.java)
                // Throws NullPointerException if owner has no container yet.
                val container = this.owner.container!!
                return (container.resolve(key) as NetworkStateMonitor).networkState
            }

            else -> {
                val key = ComposeHelpers.createClassRef(SpeedEstimatorProvider::class.java)
                val container = this.owner.container!!
                container.resolve(key) as SpeedEstimatorProvider
                return SpeedEstimator.shared.speedFlow as MutableValueHolder
            }
        }
    }
}
