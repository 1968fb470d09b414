/*
 * Supplies the lazy initializers for AutoQualityDetector, looking services up in the owner's
 * container when first accessed.
 */
package app.dispatch2

import app.audio.SpeedEstimatorProvider
import app.player5.ConfigFlag
import estimation.SpeedEstimator
import kotlinx.coroutines.flow.MutableStateFlow
import functions.Producer
import network.NetworkStateMonitor
import types.TypeKeys

class LazyServiceProvider(val owner: ConfigFlag, val kind: Int) : Producer {

    override fun invoke(): Any? {
        // Kind 0 returns the monitor's network state; every other kind returns the shared speed
        // flow.
        when (this.kind) {
            0 -> {
                val key = TypeKeys.of(NetworkStateMonitor::class.java)
                // Throws NullPointerException when the owner has no container at first access.
                val container = this.owner.container!!
                return (container.get(key) as NetworkStateMonitor).networkState
            }

            else -> {
                val key = TypeKeys.of(SpeedEstimatorProvider::class.java)
                val container = this.owner.container!!
                container.get(key) as SpeedEstimatorProvider
                return SpeedEstimator.shared.speedFlow as MutableStateFlow<*>
            }
        }
    }
}
