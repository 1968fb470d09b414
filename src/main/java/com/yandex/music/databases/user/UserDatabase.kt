package com.yandex.music.databases.user

import androidx.room.RoomDatabase
import app.shared.dispatch.TaskDispatcher
import cachedb.CachedTrackDao
import dbdelegate.EventContext

/** A user's own database: playback speeds and progress, the track cache, downloads and wave feedback. */
abstract class UserDatabase : RoomDatabase() {
    abstract fun userCacheDao(): TaskDispatcher

    private val cachedTracks by lazy { CachedTrackDao(this) }

    /** The DAO of the `tracks_cache` table, made on first use. */
    fun cachedTrackDao(): CachedTrackDao = cachedTracks

    override fun clearAllTables() = EventContext.clearAllTables(this)
}
