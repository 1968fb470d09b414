package com.yandex.music.databases.user

import androidx.room.RoomDatabase
import app.shared.dispatch.TaskDispatcher
import dbdelegate.EventContext

/** A user's own database: playback speeds and progress, the track cache, downloads and wave feedback. */
abstract class UserDatabase : RoomDatabase() {
    abstract fun userCacheDao(): TaskDispatcher

    override fun clearAllTables() = EventContext.clearAllTables(this)
}
