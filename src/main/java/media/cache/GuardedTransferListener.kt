/*
 * Relays transfer events to a delegate listener and uses flags stored on the
 * ErrorHandlingDataSource to filter them. Initialization and end reach the delegate at most once
 * each while their flags stay set. Start is dropped whenever startBlocked is set, and byte counts
 * always pass through.
 */
package media.cache

import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener

class GuardedTransferListener(
    private val cache: ErrorHandlingDataSource,
    private val delegate: TransferListener
) : TransferListener {

    override fun onBytesTransferred(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
        bytesTransferred: Int,
    ) {
        delegate.onBytesTransferred(source, dataSpec, isNetwork, bytesTransferred)
    }

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // The flag is set before delegating, so a repeat call during delegation is dropped as
        // well.
        if (cache.initializingReported) {
            return
        }
        cache.initializingReported = true
        delegate.onTransferInitializing(source, dataSpec, isNetwork)
    }

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) {
        // Only startBlocked gates the start event; startReported is written here but not read.
        if (cache.startBlocked) {
            return
        }
        cache.startReported = true
        delegate.onTransferStart(source, dataSpec, isNetwork)
    }

    override fun onTransferEnd(
        source: DataSource,
        dataSpec: DataSpec,
        isNetwork: Boolean,
    ) {
        if (cache.endReported) {
            return
        }
        // Later end events are ignored until another component clears endReported.
        cache.endReported = true
        delegate.onTransferEnd(source, dataSpec, isNetwork)
    }
}
