/*
 * Reads and writes a user's cached track rows through the per-user DAO from TrackCacheStorage.
 * Insert and update bind a track's id, quality and storage by position into statements the DAO
 * holds, the last two as strings, and update binds the new cache key and container ahead of them.
 * fetchAndRemoveTracks reads and then deletes the same ids between one c and g pair on the user's
 * database, and returns the rows it read.
 */
package app.playback5

import S1.G_2
import S1.z_2
import W1.g_2
import app.cacheentry.EntryTrack
import app.media5.containerToString
import app.media5.qualityToString
import app.media5.storageToString
import app.track.ContainerPath
import app.track.TrackId
import app.trackcache.TrackCacheStorage
import audio.AudioEffectsUtils
import com.yandex.music.databases.user.UserDatabase

class TrackCacheDao(val databaseProvider: TrackCacheStorage) {

    fun insertTrack(userId: String, track: EntryTrack) {
        val dao = databaseProvider.dao(userId)
        val database: z_2 = dao.database
        database.b()
        val statement: G_2 = dao.trackStatement
        val query: g_2 = statement.a()
        query.o(1, track.trackId.value)
        query.o(2, qualityToString(track.quality))
        query.o(3, storageToString(track.storage))
        // The outer finally passes the query back to d, and the inner one calls g after c, whether
        // or not u or q throws.
        try {
            database.c()
            try {
                query.u()
                database.q()
            } finally {
                database.g()
            }
        } finally {
            statement.d(query)
        }
    }

    /**
     * userId may be null here, unlike in insertTrack and updateTrack.
     */
    fun findTracksByTrackId(userId: String?, trackId: TrackId): ArrayList<EntryTrack> {
        return TrackCacheStorage.toEntries(
            databaseProvider.dao(userId).findByTrackIds(AudioEffectsUtils.asSingletonList(trackId))
        )
    }

    fun updateTrack(userId: String, track: EntryTrack, newCacheKey: String, container: ContainerPath) {
        val dao = databaseProvider.dao(userId)
        val database: z_2 = dao.database
        database.b()
        val statement: G_2 = dao.cacheKeyStatement
        val query: g_2 = statement.a()
        // Positions 1 and 2 take the new values, and 3 to 5 take the same three fields that
        // insertTrack binds.
        query.o(1, newCacheKey)
        query.o(2, containerToString(container))
        query.o(3, track.trackId.value)
        query.o(4, qualityToString(track.quality))
        query.o(5, storageToString(track.storage))
        try {
            database.c()
            try {
                query.u()
                database.q()
            } finally {
                database.g()
            }
        } finally {
            statement.d(query)
        }
    }

    fun fetchAndRemoveTracks(userId: String?, trackIds: Collection<TrackId>): ArrayList<EntryTrack> {
        val database = databaseProvider.databases.forUser(userId) as UserDatabase
        database.c()
        val tracks: ArrayList<EntryTrack>
        try {
            tracks = TrackCacheStorage.toEntries(database.cachedTrackDao().findByTrackIds(lc.n_2.p0(trackIds)))
            database.cachedTrackDao().deleteByTrackIds(lc.n_2.p0(trackIds))
            database.q()
        } finally {
            database.g()
        }
        return tracks
    }
}
