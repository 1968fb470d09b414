package app.catalog

/** The catalogue's repository, bound in the DI graph and handed to SyncCoordinator. */
class CatalogRepository

/** The catalogue's cache, bound in the DI graph and handed to SyncCoordinator. */
class CatalogCache
