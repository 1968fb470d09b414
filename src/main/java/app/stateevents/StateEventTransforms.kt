package app.stateevents

import app.device.DeviceInfoWithVolume
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * The screen observer's transform of the device state holder's values (kind 0): the device info
 * it holds, the default one while it holds none.
 */
class StateEventTransforms(
    private val arity: Int,
    private val completion: Continuation<*>?,
    private val kind: Int,
) : suspend (FlowCollector<DeviceInfoWithVolume>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<DeviceInfoWithVolume>, value: Any?) {
        collector.emit(value as? DeviceInfoWithVolume ?: DeviceInfoWithVolume.DEFAULT)
    }
}
