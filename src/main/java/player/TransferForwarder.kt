package player

import app.network.SpeedKbps
import util.Holder
import z3.c0_2
import z3.g_2
import z3.n_2
import z3.r_2

/**
 * Dispatches transfer callbacks by kind. Kind 0 forwards them to a BandwidthMeterWrapper. Kind 1
 * holds a wrapped SpeedKbps and ignores every callback.
 */
class TransferForwarder private constructor(
    val kind: Int,
    val delegate: Any,
) : c0_2 {

    constructor(bandwidthMeter: BandwidthMeterWrapper) : this(0, bandwidthMeter)
    constructor() : this(1, Holder.wrap(SpeedKbps()))

    override fun b(source: g_2?, dataSpec: r_2, isNetwork: Boolean) {
        when (kind) {
            // When the inner meter's a() returns null, the callback is dropped.
            0 -> (delegate as BandwidthMeterWrapper)
                .internalBandwidthMeter.a()?.b(source, dataSpec, isNetwork)
            else -> Unit
        }
    }

    /**
     * i and j also reach the wrapper's eventListener, after the inner meter. b and m reach only
     * the inner meter.
     */
    override fun i(source: n_2?, dataSpec: r_2, isNetwork: Boolean) {
        when (kind) {
            0 -> {
                val wrapper = delegate as BandwidthMeterWrapper
                wrapper.internalBandwidthMeter.a()?.i(source, dataSpec, isNetwork)
                wrapper.eventListener?.i(source, dataSpec, isNetwork)
            }
            else -> Unit
        }
    }

    override fun j(source: g_2?, dataSpec: r_2, isNetwork: Boolean) {
        when (kind) {
            0 -> {
                val wrapper = delegate as BandwidthMeterWrapper
                wrapper.internalBandwidthMeter.a()?.j(source, dataSpec, isNetwork)
                wrapper.eventListener?.j(source, dataSpec, isNetwork)
            }
            else -> Unit
        }
    }

    override fun m(
        source: g_2?,
        dataSpec: r_2,
        isNetwork: Boolean,
        bytesTransferred: Int,
    ) {
        when (kind) {
            0 -> (delegate as BandwidthMeterWrapper)
                .internalBandwidthMeter.a()
                ?.m(source, dataSpec, isNetwork, bytesTransferred)
            else -> Unit
        }
    }
}
