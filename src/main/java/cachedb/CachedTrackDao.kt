package cachedb

import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.appendPlaceholders
import app.track.model.TrackId
import converters.CacheConverters

/**
 * The DAO of a user database's `tracks_cache` table: the two statements TrackCacheDao runs on a
 * row picked by track id, quality and storage, and the reads and deletes by track ids.
 */
class CachedTrackDao(@JvmField val database: RoomDatabase) {

    /**
     * Binds a row's track id, quality and storage (1 to 3) and runs as an update/delete, as Room
     * runs its query statements: it removes that row.
     */
    @JvmField
    val trackStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() = "DELETE FROM tracks_cache WHERE track_id = ? AND quality = ? AND storage = ?"
    }

    /**
     * Sets a row's cache key (kept in its uri column) and container (1 and 2); 3 to 5 pick the row
     * by track id, quality and storage.
     */
    @JvmField
    val cacheKeyStatement: SharedSQLiteStatement = object : SharedSQLiteStatement(database) {
        override fun createQuery() =
            "UPDATE tracks_cache SET uri = ?, container = ? WHERE track_id = ? AND quality = ? AND storage = ?"
    }

    /** Every row of the given track ids, in any quality and storage. */
    fun findByTrackIds(trackIds: List<*>): ArrayList<TrackCacheEntity> {
        val sql = StringBuilder("SELECT * FROM tracks_cache WHERE track_id IN (")
        appendPlaceholders(sql, trackIds.size)
        val query = RoomSQLiteQuery.acquire(sql.append(")").toString(), trackIds.size)
        trackIds.forEachIndexed { i, trackId -> query.bindString(i + 1, (trackId as TrackId).value) }
        database.assertNotMainThread()
        val cursor = database.query(query, null)
        try {
            val trackIdColumn = getColumnIndexOrThrow(cursor, "track_id")
            val qualityColumn = getColumnIndexOrThrow(cursor, "quality")
            val storageColumn = getColumnIndexOrThrow(cursor, "storage")
            val cacheTypeColumn = getColumnIndexOrThrow(cursor, "cache_type")
            val containerColumn = getColumnIndexOrThrow(cursor, "container")
            val addedColumn = getColumnIndexOrThrow(cursor, "added_timestamp")
            val uriColumn = getColumnIndexOrThrow(cursor, "uri")
            val gainColumn = getColumnIndexOrThrow(cursor, "gain")
            val truePeakColumn = getColumnIndexOrThrow(cursor, "truePeakDb")
            val loudnessColumn = getColumnIndexOrThrow(cursor, "integratedLoudnessDb")
            val codecColumn = getColumnIndexOrThrow(cursor, "codec")
            val bitrateColumn = getColumnIndexOrThrow(cursor, "bitrate")
            val realQualityColumn = getColumnIndexOrThrow(cursor, "realQuality")
            val rows = ArrayList<TrackCacheEntity>(cursor.count)
            while (cursor.moveToNext()) {
                rows.add(
                    TrackCacheEntity(
                        TrackId(cursor.getString(trackIdColumn)),
                        CacheConverters.toQuality(cursor.getString(qualityColumn)),
                        CacheConverters.toStorage(cursor.getString(storageColumn)),
                        CacheConverters.toCacheType(cursor.getString(cacheTypeColumn)),
                        CacheConverters.toContainer(cursor.getString(containerColumn)),
                        cursor.getLong(addedColumn),
                        cursor.getString(uriColumn),
                        if (cursor.isNull(gainColumn)) null else cursor.getInt(gainColumn) != 0,
                        if (cursor.isNull(truePeakColumn)) null else cursor.getFloat(truePeakColumn),
                        if (cursor.isNull(loudnessColumn)) null else cursor.getFloat(loudnessColumn),
                        CacheConverters.toCodec(cursor.getString(codecColumn)),
                        cursor.getInt(bitrateColumn),
                        CacheConverters.toQuality(cursor.getString(realQualityColumn)),
                    )
                )
            }
            return rows
        } finally {
            cursor.close()
            query.release()
        }
    }

    /** Deletes every row of the given track ids, in one transaction. */
    fun deleteByTrackIds(trackIds: List<*>) {
        database.assertNotMainThread()
        val sql = StringBuilder("DELETE FROM tracks_cache WHERE track_id IN (")
        appendPlaceholders(sql, trackIds.size)
        val statement = database.compileStatement(sql.append(")").toString())
        trackIds.forEachIndexed { i, trackId -> statement.bindString(i + 1, (trackId as TrackId).value) }
        database.beginTransaction()
        try {
            statement.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }
}
