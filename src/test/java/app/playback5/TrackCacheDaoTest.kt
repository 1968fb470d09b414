/*
 * Seeds the track-cache table of one user's database with raw SQL, then reads it back through two
 * consumers: the DAO and the cleanup of excess temporary tracks. Both tests take the storage from
 * the application graph and run every query inside offMain, so Room is never called on the main
 * thread. The first test takes one track through find, update and fetch-and-remove. The second
 * checks which temporary rows the cleanup deletes, what the removal listeners hear of it, and that
 * a downloading track is reported rather than deleted.
 */
package app.playback5

import app.di2.GlobalContext
import app.download.cache.TrackCacheRepository
import app.track.model.TrackId
import app.trackcache.TrackCacheStorage
import component.AppComponent
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import playback.action.PlaybackOwner
import storage.ContainerPath
import java.util.concurrent.Executor

/** The track-cache table of a user's database, through the storage the program's graph binds. */
@RunWith(RobolectricTestRunner::class)
class TrackCacheDaoTest {

    /**
     * Resolved once per test instance; the casts and the !! on the injector scope throw if the
     * graph has no AppComponent or no scope, so the graph must be set up before this class is
     * built.
     */
    private val storage = (GlobalContext.current.get(AppComponent::class) as AppComponent)
        .integration.value.graph.injector.scope!!.get(TrackCacheStorage::class) as TrackCacheStorage

    /**
     * Each row fills, in order, track_id, quality, storage, cache_type and added_timestamp; every
     * seeded row gets container 'Raw' and bitrate 320.
     */
    private fun seed(userId: String, vararg rows: Array<Any>) {
        val db = storage.databases.forUser(userId).openHelper.writableDatabase
        for (row in rows) db.execSQL(
            "INSERT INTO tracks_cache (track_id, quality, storage, cache_type, container, added_timestamp, bitrate) VALUES (?, ?, ?, ?, 'Raw', ?, 320)", row)
    }

    // Room refuses its queries on the main thread.
    private fun <T> offMain(block: suspend CoroutineScope.() -> T): T = runBlocking(Dispatchers.IO, block)

    @Test
    fun rowsAreFoundUpdatedAndFetchedOnRemoval() = offMain {
        // User 7 gets two rows for t1, a Temp one with timestamp 1 and a Strong one with timestamp
        // 2, plus one row for t2, so a lookup by t1 must match exactly two rows.
        seed("7", arrayOf("t1", "High", "External", "Temp", 1L), arrayOf("t1", "Low", "Sd", "Strong", 2L), arrayOf("t2", "High", "External", "Temp", 3L))
        val dao = TrackCacheDao(storage)
        val found = dao.findTracksByTrackId("7", TrackId("t1"))
        assertEquals(2, found.size)

        // Only the Temp row of t1 is updated; the re-read below picks it out again by cache type,
        // because the order of the returned list is not relied on.
        dao.updateTrack("7", found.first { it.cacheType == cachemodel.CacheType.TemporaryCache }, "key-1", ContainerPath.HLS)
        val updated = dao.findTracksByTrackId("7", TrackId("t1")).first { it.cacheType == cachemodel.CacheType.TemporaryCache }
        assertEquals("key-1", updated.uri)
        assertEquals(ContainerPath.HLS, updated.container)

        // Removal returns the rows it deleted (both t1 rows) and leaves the t2 row in place.
        val removed = dao.fetchAndRemoveTracks("7", listOf(TrackId("t1")))
        assertEquals(2, removed.size)
        assertTrue(dao.findTracksByTrackId("7", TrackId("t1")).isEmpty())
        assertEquals(1, dao.findTracksByTrackId("7", TrackId("t2")).size)
    }

    @Test
    fun temporaryTracksPastTheTwoNewestAreDeletedAndADownloadingOneIsReported() = offMain {
        // User 8 has four Temp rows a to d with timestamps 1 to 4, where a higher timestamp is
        // newer, plus a Strong row for a.
        seed("8", arrayOf("a", "High", "External", "Temp", 1L), arrayOf("b", "High", "External", "Temp", 2L),
            arrayOf("c", "High", "External", "Temp", 3L), arrayOf("d", "High", "External", "Temp", 4L),
            arrayOf("a", "Low", "External", "Strong", 5L))
        // The session always answers user 8, matching the seeded rows, and the executor runs each
        // task on the calling thread, so listener calls have finished before the asserts.
        val repository = TrackCacheRepository(storage, PlaybackOwner.UserSession { "8" }, Executor { it.run() })
        // Marking a as downloading keeps its Temp row out of the deletion even though a is the
        // oldest.
        repository.downloadingTracks.tracks[TrackId("a")] = Unit
        val told = ArrayList<String>()
        // Listeners receive the removed rows; their track ids are gathered so they can be compared
        // with the returned list.
        repository.removalListeners.add { tracks -> tracks.forEach { told.add(it.trackId.value) } }

        // invoke takes the runBlocking scope as its argument.
        val deleted = DeleteExcessTempTracks(StateHolder(repository)).invoke(this)

        // Newest first: d, c stay; b goes; a is downloading, so it stays.
        assertEquals(setOf(TrackId("b")), deleted.toSet())
        assertEquals(listOf("b"), told.sorted())
        // c and d, the two newest Temp rows, must still exist: removing them now yields exactly
        // two rows.
        assertEquals(2, TrackCacheDao(storage).fetchAndRemoveTracks("8", listOf(TrackId("c"), TrackId("d"))).size)
        // a was kept, yet an analytics event records the attempt to remove a downloading track.
        assertTrue(AppMetrica.reportedEvents.any { it.name == "SP_Trying_Remove_Downloading_Track" })
    }
}
