package app.media4

import androidx.room.RoomDatabase

/** The DAO of the radioStationPlays table of the app database. */
class RadioStationPlaysDao(@JvmField val database: RoomDatabase)
