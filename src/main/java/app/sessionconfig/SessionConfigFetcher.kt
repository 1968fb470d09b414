package app.sessionconfig

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Fetches the session's remote configs through [fetch], one fetch at a time; a failed fetch is
 * logged by ConfigFetchFailureHandler and keeps the configs fetched before.
 */
class SessionConfigFetcher(private val fetch: suspend () -> Map<String, Any?>) {
    private val fetchInProgress = Mutex()

    @Suppress("UNCHECKED_CAST")
    private val onFailure = ConfigFetchFailureHandler(2, null) as suspend (String) -> Unit

    var configs: Map<String, Any?> = emptyMap()
        private set

    suspend fun fetchConfigs() {
        fetchInProgress.withLock {
            try {
                configs = fetch()
            } catch (e: Exception) {
                onFailure(e.message.toString())
            }
        }
    }
}
