package com.yandex.music.shared.disclaimers.db

import androidx.room.RoomDatabase
import dbdelegate.EventContext

/** The database of the artist and content disclaimers. */
abstract class DisclaimerDatabase : RoomDatabase() {
    override fun clearAllTables() = EventContext.clearAllTables(this)
}
