package S1

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement

// Room's classes under the short names the track-cache DAO code calls them by.

/** Room's RoomDatabase. */
typealias z_2 = RoomDatabase

/** Room's SharedSQLiteStatement. */
typealias G_2 = SharedSQLiteStatement

/** Room's RoomSQLiteQuery pool: [a] acquires a query of [argCount] arguments for [sql]. */
object E_2 {
    @JvmStatic
    fun a(argCount: Int, sql: String): RoomSQLiteQuery = RoomSQLiteQuery.acquire(sql, argCount)
}
