/*
 * Keeps a running total of the bytes that media3 data sources report through TransferListener;
 * only onBytesTransferred changes it, adding each chunk under the instance lock, and the other
 * callbacks ignore their events.
 */
package app.playback

import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener

/** Counts the bytes the player's data sources transfer. */
class PlaybackTracker : TransferListener {
    /**
     * The sum covers every source and transfer, network or local, and is never reset here. Being
     * volatile, a read outside the lock sees the latest total.
     */
    @Volatile
    @JvmField
    var bytesTransferred: Long = 0

    override fun onTransferInitializing(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun onTransferStart(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit

    override fun onBytesTransferred(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean, bytesTransferred: Int) {
        // The lock makes the read-add-write atomic when sources report at once; without it, two
        // concurrent 100-byte chunks could leave the total 100 higher instead of 200.
        synchronized(this) { this.bytesTransferred += bytesTransferred }
    }

    override fun onTransferEnd(source: DataSource, dataSpec: DataSpec, isNetwork: Boolean) = Unit
}
