package sources

import com.google.android.exoplayer2.upstream.DataSource
import media.cache.FailingDataSource
import storage.ContainerPath

/** Kind 11: the upstream of a cache over a stored container; its sources fail every open. */
class ContainerFactory(private val kind: Int, private val container: ContainerPath) : DataSource.Factory {
    override fun createDataSource(): DataSource = FailingDataSource(container)
}
