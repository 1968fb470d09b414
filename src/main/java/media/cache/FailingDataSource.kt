/*
 * A DataSource that never yields data. Opening it always throws InvalidContainerException, which
 * carries the container path and the requested URI.
 */
package media.cache

import android.net.Uri
import app.track.fetch.InvalidContainerException
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.TransferListener
import storage.ContainerPath

internal class FailingDataSource(private val source: ContainerPath) : DataSource {

    override fun addTransferListener(transferListener: TransferListener) {}

    override fun open(dataSpec: DataSpec): Long {
        throw InvalidContainerException(
            source,
            dataSpec.uri.toString()
        )
    }

    /**
     * No URI is ever reported, because no open succeeds.
     */
    override fun getUri(): Uri? = null

    override fun close() {}

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // An open never succeeds, so reads are not expected, and a direct call throws.
        throw UnsupportedOperationException()
    }

}
