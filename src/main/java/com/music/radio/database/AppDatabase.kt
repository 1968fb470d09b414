package com.music.radio.database

import androidx.room.RoomDatabase
import app.media4.Attributes
import app.media4.DelegatingAdapter
import app.media4.RadioStationPlaysDao
import dbdelegate.EventContext

/** The radio stations database ("fmradio.db"): the stations, the favourites and the plays. */
abstract class AppDatabase : RoomDatabase() {
    abstract fun favoriteStationDao(): Attributes

    abstract fun radioStationPlaysDao(): RadioStationPlaysDao

    abstract fun radioStationDao(): DelegatingAdapter

    override fun clearAllTables() = EventContext.clearAllTables(this)
}
