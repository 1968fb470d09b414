package storage

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import core.PlayAudioBundleColumns

/**
 * Inserts a PlayAudioBundle row given as its values by column name; the row id is left to the
 * table. Kind 1 replaces a row that clashes.
 */
class PlayAudioInsertionAdapter(database: RoomDatabase, @JvmField val kind: Int) :
    EntityInsertionAdapter<Map<String, Any?>>(database) {
    private val columns = PlayAudioBundleColumns.all().map { it.name }.filter { it != "_id" }

    override fun createQuery(): String =
        "INSERT OR ${if (kind == 1) "REPLACE" else "ABORT"} INTO `PlayAudioBundle` (" +
            columns.joinToString { "`$it`" } + ") VALUES (" + columns.joinToString { "?" } + ")"

    override fun bind(statement: SupportSQLiteStatement, entity: Map<String, Any?>) {
        columns.forEachIndexed { index, name ->
            when (val value = entity[name]) {
                null -> statement.bindNull(index + 1)
                is Boolean -> statement.bindLong(index + 1, if (value) 1L else 0L)
                is Number -> if (value is Float || value is Double) statement.bindDouble(index + 1, value.toDouble()) else statement.bindLong(index + 1, value.toLong())
                else -> statement.bindString(index + 1, value.toString())
            }
        }
    }
}
