package com.yandex.music.databases.main

import androidx.room.RoomDatabase
import dbdelegate.EventContext
import java.util.concurrent.atomic.AtomicReference

/** A user's catalogue and library database; [cacheMirror] holds the mirror its observer keeps up. */
abstract class MainDatabase : RoomDatabase() {
    val cacheMirror = AtomicReference<Any?>()

    override fun clearAllTables() = EventContext.clearAllTables(this)
}
