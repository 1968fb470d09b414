/*
 * Builds Room's insert statement for radioStations rows: createQuery picks the SQL by kind, and
 * bind fills its fifteen placeholders through bindStation, which UpdateAdapter also uses for its
 * SET values. Nullable columns go through bindNullable, which turns each value into SQLite's NULL,
 * text or integer.
 */
package app.shared.dispatch

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import radio.entity.RadioStationEntity

/** Inserts entities of a table: kind 2 the app database's radioStations. */
class InsertAdapter(database: RoomDatabase, private val kind: Int) : EntityInsertionAdapter<Any?>(database) {

    /**
     * A kind other than 2 throws only when this is called, not when the adapter is built.
     */
    override fun createQuery(): String = when (kind) {
        2 -> "INSERT OR ABORT INTO `radioStations` (`radioId`,`title`,`stream`,`imageUrl`,`fullImageUrl`,`imageColor`,`isAvailable`,`videoUrl`,`isActive`,`showRecognition`,`officialSiteUrl`,`techName`,`holdingTitle`,`position`,`syncTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        else -> throw IllegalArgumentException("No insert of kind $kind")
    }

    /**
     * The entity must be a RadioStationEntity, or the cast fails.
     */
    override fun bind(statement: SupportSQLiteStatement, entity: Any?) = bindStation(statement, entity as RadioStationEntity)
}

/** Binds the columns of a radioStations row in their table order, from index 1. */
internal fun bindStation(statement: SupportSQLiteStatement, station: RadioStationEntity) {
    // These indices follow the column order of both the insert and the update's SET clause, so
    // they must change together.
    statement.bindString(1, station.radioId)
    statement.bindString(2, station.title)
    statement.bindString(3, station.stream)
    statement.bindString(4, station.imageUrl)
    bindNullable(statement, 5, station.fullImageUrl)
    bindNullable(statement, 6, station.imageColor)
    bindNullable(statement, 7, station.isAvailable)
    bindNullable(statement, 8, station.videoUrl)
    bindNullable(statement, 9, station.isActive)
    bindNullable(statement, 10, station.showRecognition)
    bindNullable(statement, 11, station.officialSiteUrl)
    bindNullable(statement, 12, station.techName)
    bindNullable(statement, 13, station.holdingTitle)
    statement.bindLong(14, station.position.toLong())
    statement.bindLong(15, station.syncTimestamp)
}

/**
 * Picks the bind call by runtime type: true binds 1, a null imageColor binds NULL, and an Int
 * binds as a long.
 */
private fun bindNullable(statement: SupportSQLiteStatement, index: Int, value: Any?) {
    when (value) {
        null -> statement.bindNull(index)
        is String -> statement.bindString(index, value)
        is Boolean -> statement.bindLong(index, if (value) 1 else 0)
        else -> statement.bindLong(index, (value as Number).toLong())
    }
}
