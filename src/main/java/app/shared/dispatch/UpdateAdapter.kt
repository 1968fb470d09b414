/*
 * Builds Room's update statement for radioStations rows: sixteen placeholders, the first fifteen
 * being the SET columns that bindStation fills.
 */
package app.shared.dispatch

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import radio.entity.RadioStationEntity

/** Updates entities of a table by their key: kind 7 the app database's radioStations. */
class UpdateAdapter(database: RoomDatabase, private val kind: Int) : EntityDeletionOrUpdateAdapter<Any?>(database) {

    override fun createQuery(): String = when (kind) {
        7 -> "UPDATE OR ABORT `radioStations` SET `radioId` = ?,`title` = ?,`stream` = ?,`imageUrl` = ?,`fullImageUrl` = ?,`imageColor` = ?,`isAvailable` = ?,`videoUrl` = ?,`isActive` = ?,`showRecognition` = ?,`officialSiteUrl` = ?,`techName` = ?,`holdingTitle` = ?,`position` = ?,`syncTimestamp` = ? WHERE `radioId` = ?"
        else -> throw IllegalArgumentException("No update of kind $kind")
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        val station = entity as RadioStationEntity
        bindStation(statement, station)
        // Index 16 is the WHERE key. It is the same radioId that index 1 sets, so the row keeps
        // its key.
        statement.bindString(16, station.radioId)
    }
}
