package database2

/** The database configuration key of the app-wide bindings (DiBinder). */
interface DatabaseConfig
