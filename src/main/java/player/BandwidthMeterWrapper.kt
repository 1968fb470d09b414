package player

import android.os.Handler
import bandwidth.EventListener as BandwidthEventListener
import z3.c0_2
import z3.e_2
import z3.f_2

class BandwidthMeterWrapper(
    val internalBandwidthMeter: f_2,
) : f_2 {

    var eventListener: BandwidthEventListener? = null

    /**
     * Built with this wrapper as delegate, so callbacks can reach both the inner meter and
     * eventListener.
     */
    val transferListener: TransferForwarder = TransferForwarder(this)

    /**
     * Returns the forwarder rather than the inner meter's listener, so eventListener is included.
     */
    override fun a(): c0_2 = transferListener

    override fun c(): Long = internalBandwidthMeter.c()

    override fun d(listener: e_2) {
        internalBandwidthMeter.d(listener)
    }

    override fun e(handler: Handler, listener: e_2) {
        internalBandwidthMeter.e(handler, listener)
    }
}
