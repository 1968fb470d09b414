package estimation

import app.network.SpeedKbps
import kotlinx.coroutines.flow.MutableStateFlow

/** The download speed the player estimates, shared by all who read it (the auto-quality detector). */
class SpeedEstimator {

    val speedFlow = MutableStateFlow(SpeedKbps())

    companion object {
        @JvmField
        val shared = SpeedEstimator()
    }
}
