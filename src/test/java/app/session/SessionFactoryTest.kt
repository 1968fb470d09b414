/*
 * Checks that opening user 42's main database through a builder set up with SessionFactory clears
 * rows put straight into track_mview. The DI graph binds the three services the factory is given,
 * and the session store already holds a completed user for the same id that the database name ends
 * in. The first open writes one track row and one stale view row. A second open must find the view
 * table empty.
 */
package app.session

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.di2.DiContainer
import app.user.SmallUserImpl
import app.userdata.UserSettings
import com.yandex.music.databases.main.MainDatabase
import crashlytics.CrashlyticsConfig
import crashlytics.CrashlyticsKeys
import crashlytics.Storage
import data.mview.UserMviewStore
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import playback.PlaybackRepository
import pulse.cpu.UserSessionStore

@RunWith(RobolectricTestRunner::class)
class SessionFactoryTest {

    @Test
    fun theUsersDatabaseOpensWithItsViewTablesRefilled() {
        val graph = object : DiContainer(false) {}
        graph.initialize {
            bind(PlaybackRepository::class).toInstance(object : PlaybackRepository {})
            bind(UserMviewStore::class).toInstance(UserMviewStore(object : SessionDatabase {}, object : Storage {}))
            bind(UserSettings::class).toInstance(object : UserSettings {})
        }
        // The completed deferred stands for user 42 already provided; its key matches the id
        // passed to SessionFactory and the suffix of the database name.
        val sessions = UserSessionStore(14)
        sessions.pendingUsers["42"] = CompletableDeferred(SmallUserImpl("42", "login"))
        // As DispatchLambda kind 10 opens user 42's database.
        fun open() = android.support.v4.media.session.b_2.l(
            MainDatabase::class.java, RuntimeEnvironment.getApplication(), "ymusic.sqlite_42",
            FrameworkSQLiteOpenHelperFactory(), null,
            SessionFactory(sessions, "42", CrashlyticsConfig(), CrashlyticsKeys, graph),
        ).build()
        // The first open creates the schema. The two raw inserts add one track and one stale view
        // row, and closing makes the next open run its open path again.
        val first = open()
        first.openHelper.writableDatabase.execSQL("INSERT INTO track (original_id) VALUES ('t1')")
        first.openHelper.writableDatabase.execSQL("INSERT INTO track_mview (original_id) VALUES ('stale')")
        first.close()
        // Reopening goes through a fresh factory. A count of zero shows the stale row did not
        // survive the open.
        open().openHelper.writableDatabase.query("SELECT COUNT(*) FROM track_mview").use {
            it.moveToFirst()
            assertEquals(0, it.getInt(0))
        }
    }
}
