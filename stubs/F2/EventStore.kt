// Stand-ins for datatransport's SQLiteEventStore (i_2) and EventStoreConfig (a_2, f = DEFAULT), whose
// constructors are package-private in transport-runtime, as app.playaudio.ValueHolder's copy of the
// store's dagger factory (kind 3) builds them: the store holds what it is built with. Its schema
// manager (k_2) is the one app.transport.SchemaStore stands in for.
package F2

import com.google.android.datatransport.runtime.time.Clock

typealias k_2 = app.transport.SchemaStore

class a_2(
    @JvmField val maxStorageSizeInBytes: Long,
    @JvmField val loadBatchSize: Int,
    @JvmField val criticalSectionEnterTimeoutMs: Int,
    @JvmField val eventCleanUpAge: Long,
    @JvmField val maxBlobByteSizePerRow: Int,
) {
    companion object {
        @JvmField
        val f = a_2(10L * 1024 * 1024, 200, 10000, 7L * 24 * 60 * 60 * 1000, 80 * 1024)
    }
}

class i_2(
    @JvmField val wallClock: Clock,
    @JvmField val clock: Clock,
    @JvmField val config: a_2,
    @JvmField val schemaManager: k_2,
    @JvmField val packageName: javax.inject.Provider<String>,
)
