package app.storage

/**
 * The store of radio stations on the app database: the key DatabaseModule binds the database
 * repository (ModuleFactory case 26) under.
 */
interface StationStore
