package media.cache

import androidx.media3.datasource.DataSink
import androidx.media3.datasource.cache.CacheDataSink

/** Writes what the network reads into the store, in the sink's default fragments. */
class CacheWriterFactory(private val store: CacheStore, private val flag: Boolean) : DataSink.Factory {
    override fun createDataSink(): DataSink = CacheDataSink(store, CacheDataSink.DEFAULT_FRAGMENT_SIZE)
}
