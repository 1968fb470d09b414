package crashlytics

import store.DownloadStore

/**
 * The host's handles that the database component is built from (DiModuleLambda); the host hands it
 * to the integration as its download store (ServiceBindings reads downloadStore).
 */
class CrashlyticsLazies(
    @JvmField val database: Lazy<Any?>,
    @JvmField val keys: Lazy<Any?>,
    @JvmField val offlineStore: Lazy<Any?>,
    @JvmField val uploader: Lazy<Any?>,
) : DownloadStore
