/*
 * Keeps one MviewTables per user and maintains their backing tables. rebuild empties each view
 * table and refills it from the view's query. invalidate adds the changed source tables to a
 * view's pending set and marks it stale. A user's views are created on first request and reused
 * afterwards.
 */
package data.mview

import android.database.Cursor
import app.session.SessionDatabase
import crashlytics.Storage
import androidx.sqlite.db.SupportSQLiteDatabase as SQLiteDatabaseWrapper
import mview.TableView
import java.io.Closeable
import java.util.concurrent.ConcurrentHashMap

class UserMviewStore(
    private val database: SessionDatabase,
    private val storage: Storage,
) {
    private val viewsByUser = ConcurrentHashMap<String, MviewTables>()

    /**
     * getOrPut on a ConcurrentHashMap keeps only the first stored value for a user, though the
     * factory may run more than once under contention.
     */
    public fun tablesFor(userId: String): MviewTables = viewsByUser.getOrPut(userId) { MviewTables(database, userId, storage) }

    public fun invalidateCacheMirror(userId: String) {
        arrayOf(tablesFor(userId).tracks, tablesFor(userId).playlists, tablesFor(userId).albums, tablesFor(userId).artists)
            .forEach { invalidate(setOf("tracks_cache_mirror"), it) }
    }

    /** Empties each view table of the user and refills it from the view's query. */
    public fun rebuild(database: SQLiteDatabaseWrapper, userId: String) {
        val mviews = tablesFor(userId)
        arrayOf(mviews.tracks, mviews.playlists, mviews.albums, mviews.artists).forEach { view ->
            val tableName = view.name
            // The SQL runs on the passed database, not on the store's SessionDatabase property,
            // which this parameter shadows.
            database.execSQL("DELETE FROM $tableName")
            // Column names come from the view table's declaration, in its order. The INSERT
            // selects them by name from the query, so every column needs a same-named alias in
            // rawQuery or the statement fails, and extra query columns are ignored.
            val columnNames = buildList {
                (database.query("pragma table_info($tableName)") as Closeable).use { cursor ->
                    val columnNameCursor = cursor as Cursor
                    while (columnNameCursor.moveToNext()) {
                        add(columnNameCursor.getString(columnNameCursor.getColumnIndexOrThrow("name")))
                    }
                }
            }
            database.execSQL(
                buildString {
                    append("INSERT INTO ")
                    append(tableName)
                    append(" SELECT ")
                    append(columnNames.joinToString())
                    append(" FROM (")
                    append(view.rawQuery)
                    append(")")
                },
            )
        }
    }

    private companion object {
        /** Marks the view stale when it reads from any of the given tables. */
        private fun invalidate(changedTables: Iterable<String>, view: TableView) {
            val invalidatedTables = changedTables.intersect(view.tables)
            if (invalidatedTables.isNotEmpty()) {
                synchronized(view.lock) {
                    view.pendingTables.addAll(invalidatedTables)
                    // Adding then removing leaves tracks_cache_mirror never pending, so for
                    // invalidateCacheMirror only isStale changes.
                    view.pendingTables.remove("tracks_cache_mirror")
                    view.isStale.set(true)
                }
            }
        }
    }
}
