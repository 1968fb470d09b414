package app.format

import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.TransferListener
import app.track.fetch.InvalidContainerException

/**
 * The upstream of a read-only cache over stored data (kind 11): what the store lacks can't be
 * fetched, so every open fails with the stored format and the requested URI.
 */
class FormatFactory(private val kind: Int, private val format: Any?) : DataSource.Factory {
    override fun createDataSource(): DataSource = object : DataSource {
        override fun addTransferListener(transferListener: TransferListener) {}

        override fun open(dataSpec: DataSpec): Long = throw InvalidContainerException(format, dataSpec.uri.toString())

        override fun read(buffer: ByteArray, offset: Int, length: Int): Int = throw UnsupportedOperationException()

        override fun getUri(): Uri? = null

        override fun close() {}
    }
}
