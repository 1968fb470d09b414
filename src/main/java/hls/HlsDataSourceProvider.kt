package hls

import android.content.Context
import app.di2.DiContainer
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener
import kotlinx.coroutines.flow.MutableStateFlow

/** What the stream's HTTP upstream sends as its user agent. */
data class HlsConfig(val source: String = "radio")

/**
 * Makes the data sources of HLS streams: network and local URIs alike. [di] is the container the
 * stream's other collaborators (connectivity) come from.
 */
class HlsDataSourceProvider(private val context: Context, val di: DiContainer) {
    val config = MutableStateFlow(HlsConfig())

    fun createFactory(source: String, listener: TransferListener?): DataSource.Factory {
        val http = DefaultHttpDataSource.Factory().setUserAgent(source).setTransferListener(listener)
        return DefaultDataSource.Factory(context, http).setTransferListener(listener)
    }
}
