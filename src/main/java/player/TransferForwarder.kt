/*
 * Relays media transfer callbacks from a BandwidthMeterWrapper to its inner meter's transfer
 * listener, with start and end also reaching the wrapper's eventListener. The kind set by the
 * chosen constructor selects the behavior: kind 0 forwards, and kind 1, built with a wrapped
 * SpeedKbps, ignores every callback.
 */
package player

import app.network.SpeedKbps
import util.Holder
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

/**
 * delegate is cast per kind, so it must be a BandwidthMeterWrapper whenever kind is 0; the private
 * constructor keeps kind and delegate paired.
 */
class TransferForwarder private constructor(
    val kind: Int,
    val delegate: Any,
) : TransferListener {

    constructor(bandwidthMeter: BandwidthMeterWrapper) : this(0, bandwidthMeter)
    constructor() : this(1, Holder.wrap(SpeedKbps()))

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        when (kind) {
            // When the inner meter has no transfer listener, the callback is dropped.
            0 -> (delegate as BandwidthMeterWrapper)
                .internalBandwidthMeter.transferListener?.onTransferInitializing(source, dataSpec, isNetwork)
            else -> Unit
        }
    }

    /**
     * Start and end also reach the wrapper's eventListener, after the inner meter. The others reach only
     * the inner meter.
     */
    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        when (kind) {
            0 -> {
                // A null inner transfer listener skips only its own call; eventListener is still
                // notified, and each null check stands alone.
                val wrapper = delegate as BandwidthMeterWrapper
                wrapper.internalBandwidthMeter.transferListener?.onTransferStart(source, dataSpec, isNetwork)
                wrapper.eventListener?.onTransferStart(source, dataSpec, isNetwork)
            }
            else -> Unit
        }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        when (kind) {
            0 -> {
                val wrapper = delegate as BandwidthMeterWrapper
                wrapper.internalBandwidthMeter.transferListener?.onTransferEnd(source, dataSpec, isNetwork)
                wrapper.eventListener?.onTransferEnd(source, dataSpec, isNetwork)
            }
            else -> Unit
        }
    }

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int,
    ) {
        when (kind) {
            0 -> (delegate as BandwidthMeterWrapper)
                .internalBandwidthMeter.transferListener
                ?.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
            else -> Unit
        }
    }
}
