package app.trackcache

import android.content.Context
import androidx.room.Room
import app.database.UserDatabaseManager
import app.playback5.TrackCacheDao
import app.track.model.TrackId
import cachedb.CachedTrackDao
import cachedb.TrackCacheEntity
import cachedb.TrackCacheMapper
import cachemodel.CachedTrack
import com.yandex.music.databases.user.UserDatabase
import kotlin.time.Duration

/**
 * The storage of cached tracks: each user's `tracks_cache` table, in that user's own database
 * (opened on first use and kept), and its DAO.
 */
class TrackCacheStorage(context: Context) {
    /** Each user's database, by user id. */
    val databases = UserDatabases(context)

    /** Each user's track-cache DAO, by user id. */
    val daos = Daos(databases)

    /** The track-cache DAO of [userId]'s database. */
    fun dao(userId: String?): CachedTrackDao = daos.forUser(userId)

    /** Deletes every cached row of [trackIds] from [userId]'s table; returns the rows deleted. */
    fun delete(userId: String, trackIds: Collection<TrackId>): List<CachedTrack> =
        TrackCacheDao(this).fetchAndRemoveTracks(userId, trackIds)

    class UserDatabases(context: Context) : UserDatabaseManager(
        "UserDatabase",
        { Room.databaseBuilder(context, UserDatabase::class.java, "user_$it.db").build() },
        Duration.INFINITE,
    ) {
        fun forUser(userId: String?): UserDatabase = getDatabaseBlocking(userId as String) as UserDatabase
    }

    class Daos(private val databases: UserDatabases) {
        fun forUser(userId: String?): CachedTrackDao = databases.forUser(userId).cachedTrackDao()
    }

    companion object {
        @JvmStatic
        fun toEntries(entities: List<TrackCacheEntity>): ArrayList<CachedTrack> = TrackCacheMapper.toCachedTracks(entities)
    }
}
