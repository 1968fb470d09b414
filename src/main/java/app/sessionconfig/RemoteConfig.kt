package app.sessionconfig

/** The remote config values of the session, as [fetcher] last fetched them. */
class RemoteConfig(private val fetcher: SessionConfigFetcher) {
    var values: Map<String, Any?> = emptyMap()
        private set

    suspend fun refresh() {
        fetcher.fetchConfigs()
        values = fetcher.configs
    }
}
