package app.sync

import app.api.ApiClient
import app.catalog.CatalogCache
import app.catalog.CatalogRepository
import app.prefs.PreferenceStore

/** Keeps the catalogue, its cache and the preferences in step with the server. */
class SyncCoordinator(
    @JvmField val repository: Lazy<CatalogRepository>,
    @JvmField val cache: Lazy<CatalogCache>,
    @JvmField val preferences: Lazy<PreferenceStore>,
    @JvmField val client: Lazy<ApiClient>,
)
