package app.store

import androidx.media3.datasource.cache.Cache

/** Kind 16: the store, handed to a cache data source as the cache it reads. */
class StoreReaderFactory(private val kind: Int, private val store: Cache) : Cache by store
