/*
 * Wraps another BandwidthMeter, forwarding bitrate and event-listener calls to it while exposing
 * its own TransferForwarder as the transfer listener, so transfer callbacks reach the inner meter
 * and the optional eventListener.
 */
package player

import android.os.Handler
import androidx.media3.datasource.TransferListener as BandwidthEventListener
import androidx.media3.datasource.TransferListener
import androidx.media3.exoplayer.upstream.BandwidthMeter

class BandwidthMeterWrapper(
    val internalBandwidthMeter: BandwidthMeter,
) : BandwidthMeter {

    /**
     * Receives only transfer start and end, after the inner meter; null means none.
     */
    var eventListener: BandwidthEventListener? = null

    @JvmField
    val transferListener: TransferForwarder = TransferForwarder(this)

    override fun getTransferListener(): TransferListener = transferListener

    override fun getBitrateEstimate(): Long = internalBandwidthMeter.bitrateEstimate

    override fun removeEventListener(listener: BandwidthMeter.EventListener) {
        internalBandwidthMeter.removeEventListener(listener)
    }

    override fun addEventListener(handler: Handler, listener: BandwidthMeter.EventListener) {
        internalBandwidthMeter.addEventListener(handler, listener)
    }
}
