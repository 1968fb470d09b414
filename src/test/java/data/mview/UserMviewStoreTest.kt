/*
 * Checks the user's materialized views on an in-memory Room database. rebuild replaces each view
 * table's rows with its query's result over tracks, artists, albums, playlists and the cache
 * mirror. A change to the cache mirror marks every view of that user stale. The second test takes
 * its stores from the main-database provider's graph, so the mirror and views are the ones that
 * graph wires together.
 */
package data.mview

import androidx.room.Room
import app.di2.GlobalContext
import app.mirror.CacheMirrorFactory
import app.session.MainDbProvider
import app.session.SessionDatabase
import com.yandex.music.databases.main.MainDatabase
import crashlytics.Storage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UserMviewStoreTest {

    @Test
    fun rebuildFillsEachViewTableFromItsQuery() {
        val database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), MainDatabase::class.java).build()
        val db = database.openHelper.writableDatabase
        db.execSQL("INSERT INTO track (original_id, name) VALUES ('t1', 'Song'), ('t2', 'Other')")
        db.execSQL("INSERT INTO artist (original_id, name) VALUES ('a1', 'A'), ('a2', 'B')")
        db.execSQL("INSERT INTO artist_track VALUES ('t1', 'a1'), ('t1', 'a2'), ('t2', 'a1')")
        db.execSQL("INSERT INTO album (original_id, name) VALUES ('al', 'Album')")
        db.execSQL("INSERT INTO album_track (track_id, album_id) VALUES ('t1', 'al'), ('t2', 'al')")
        db.execSQL("INSERT INTO playlist (_id, original_id) VALUES (1, '3'), (2, '-14')")
        // Links t1 to playlist 1 with 5, which shows up as t1's timestamp in the track view.
        db.execSQL("INSERT INTO playlist_track VALUES (1, 't1', 5)")
        // t2 is in the cache mirror, which feeds the cached-track counts checked below.
        db.execSQL("INSERT INTO tracks_cache_mirror VALUES ('t2', 0)")
        // A leftover row; the count of 1 below shows rebuild clears the table before filling it.
        db.execSQL("INSERT INTO track_mview (original_id) VALUES ('stale')")

        UserMviewStore(object : SessionDatabase {}, object : Storage {}).rebuild(db, "u1")

        // t2 is in no playlist and not kept for good, so only the liked t1 stays, with both artists.
        db.query("SELECT original_id, liked, artist_name, timestamp FROM track_mview").use {
            assertEquals(1, it.count)
            it.moveToFirst()
            // Each artist name is followed by #| and the names are joined by commas, A then B.
            assertEquals(listOf("t1", "1", "A#|,B#|", "5"), (0..3).map(it::getString))
        }
        db.query("SELECT tracks, tracks_cached FROM playlist_mview").use {
            it.moveToFirst()
            // The first row read has one track and none cached; both playlists get a row, even the
            // one without tracks.
            assertEquals(listOf(1, 0), listOf(it.getInt(0), it.getInt(1)))
            assertEquals(2, it.count)
        }
        db.query("SELECT tracks_cached FROM album_mview").use {
            it.moveToFirst()
            // The album has one cached track, t2, taken from the mirror row.
            assertEquals(1, it.getInt(0))
        }
    }

    @Test
    fun aChangeToTheCacheMirrorMarksEveryViewOfTheUserStale() {
        // The cache mirror the start's main-database provider hands each user's database.
        val graph = (GlobalContext.current.get(MainDbProvider::class) as MainDbProvider).graph
        val mirror = graph.get(CacheMirrorFactory::class).create("5")
        val views = graph.get(UserMviewStore::class).tablesFor("5")
        val all = listOf(views.tracks, views.playlists, views.albums, views.artists)
        // Puts the mirror table into one view's pending set by hand, so the last assertion shows
        // it gets removed.
        views.albums.pendingTables += "tracks_cache_mirror"

        mirror.onTablesChanged(setOf("track"))
        // A change to the track table alone leaves every view fresh.
        assertEquals(listOf(false, false, false, false), all.map { it.isStale.get() })
        mirror.onTablesChanged(setOf("track", "tracks_cache_mirror"))
        assertEquals(listOf(true, true, true, true), all.map { it.isStale.get() })
        // The mirror's change is recorded by staleness alone, never left pending.
        assertFalse(all.any { "tracks_cache_mirror" in it.pendingTables })
    }
}
