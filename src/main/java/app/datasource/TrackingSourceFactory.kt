package app.datasource

import androidx.media3.datasource.DataSource
import app.fetch.FetchConfig
import app.playback.PlaybackTracker

/** Makes the upstream's data sources with the tracker listening to their transfers (kind 9). */
class TrackingSourceFactory(
    private val tracker: PlaybackTracker?,
    private val player: Any?,
    private val upstream: DataSource.Factory,
    private val config: FetchConfig,
    private val kind: Int,
) : DataSource.Factory {
    override fun createDataSource(): DataSource {
        val source = upstream.createDataSource()
        if (tracker != null) source.addTransferListener(tracker)
        return source
    }
}
