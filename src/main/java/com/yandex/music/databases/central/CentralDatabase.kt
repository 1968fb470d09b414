package com.yandex.music.databases.central

import androidx.room.RoomDatabase
import dbdelegate.EventContext

/** The database of the saved playback queues (common and station), shared by every user. */
abstract class CentralDatabase : RoomDatabase() {
    override fun clearAllTables() = EventContext.clearAllTables(this)
}
