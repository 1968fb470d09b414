package fetch

import okhttp3.Call
import source.DataSource

/** A fetch call's chain: the [dataSource] read through [client], then [next] if any. */
class DispatchChainBuilder(
    @JvmField val client: Call.Factory,
    @JvmField val dataSource: DataSource,
    @JvmField val next: DispatchChainBuilder?,
)
