/*
 * Each extension below delegates directly to one Room or SQLite member, with nothing added.
 */
package app.playback5

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteStatement

// Room's members under the short names TrackCacheDao and DeleteExcessTempTracks call them by.

internal fun RoomDatabase.b() = assertNotMainThread()

/**
 * c, q and g must run in that order, with g in a finally block; if q is skipped, g rolls the
 * transaction back.
 */
internal fun RoomDatabase.c() = beginTransaction()

internal fun RoomDatabase.q() = setTransactionSuccessful()

internal fun RoomDatabase.g() = endTransaction()

internal fun RoomDatabase.p(query: SupportSQLiteQuery, signal: CancellationSignal?): Cursor = query(query, signal)

/**
 * A statement taken with a must be handed back through d once it is used.
 */
internal fun SharedSQLiteStatement.a(): SupportSQLiteStatement = acquire()

internal fun SharedSQLiteStatement.d(statement: SupportSQLiteStatement) = release(statement)

internal fun SupportSQLiteStatement.o(index: Int, value: String) = bindString(index, value)

/**
 * Returns the count of rows changed.
 */
internal fun SupportSQLiteStatement.u(): Int = executeUpdateDelete()

internal fun RoomSQLiteQuery.o(index: Int, value: String) = bindString(index, value)

internal fun RoomSQLiteQuery.b() = release()
