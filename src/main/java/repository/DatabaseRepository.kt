package repository

import app.storage.StationStore

/** The station store on the radio-station database ([database]: the AppDatabase, opened on first use). */
class DatabaseRepository(val database: Lazy<*>) : StationStore
