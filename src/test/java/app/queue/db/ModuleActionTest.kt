/*
 * ModuleAction picks its behaviour from an integer, and these tests run several of them. Action 25
 * binds services in a DiContainer. Action 1 upgrades an old queue database. Actions 8, 10 and 5
 * are small value conversions.
 */
package app.queue.db

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import app.api.ApiClient
import app.apifactory.ApiClientFactory
import app.di2.DiContainer
import app.di2.TypeSpec
import app.queue2.PendingState
import app.toggle.ToggleOff
import app.toggle.ToggleOn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ModuleActionTest {

    @Test
    fun theApiClientBoundIsTheFactorysOneClient() {
        val di = object : DiContainer(false) {}
        // initialize runs action 25 with the container as its receiver.
        di.initialize { ModuleAction(25).invoke(this) }
        val client = di.get<ApiClient>(TypeSpec(ApiClient::class.java))
        val factory = di.get<ApiClientFactory>(TypeSpec(ApiClientFactory::class.java))
        // The ApiClient resolved from the container is the factory's own client instance and
        // shares the factory's config.
        assertSame(factory.client.value, client)
        assertSame(factory.config, client.config)
    }

    @Test
    fun theCommonQueueStateIsRebuiltAndTheStationQueueGetsItsRemoteId() {
        // An old schema: common_queue_state holds one row, and station_queue_state has no remoteId
        // column.
        val callback = object : SupportSQLiteOpenHelper.Callback(1) {
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE TABLE common_queue_state (playback_context TEXT)")
                db.execSQL("INSERT INTO common_queue_state VALUES ('old')")
                db.execSQL("CREATE TABLE station_queue_state (station_id TEXT)")
            }
            override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }
        val db = FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration(RuntimeEnvironment.getApplication(), null, callback, false, false)
        ).writableDatabase
        // After the action, common_queue_state is empty, common_queue_state_tracks exists and
        // station_queue_state accepts remoteId. Each insert below would throw otherwise.
        ModuleAction(1).invoke(db)
        db.query("SELECT COUNT(*) FROM common_queue_state").use { it.moveToFirst(); assertEquals(0, it.getInt(0)) }
        db.execSQL("INSERT INTO common_queue_state_tracks (id, position, serialized_content) VALUES ('t', 0, '{}')")
        db.execSQL("INSERT INTO station_queue_state (station_id, remoteId) VALUES ('user:onyourwave', 'r1')")
        db.close()
    }

    @Test
    fun smallRules() {
        // Action 8 wraps a string in single quotes, so abc becomes 'abc'.
        assertEquals("'abc'", ModuleAction(8).invoke("abc"))
        // Action 10 gives true for PendingState and false for null.
        assertTrue(ModuleAction(10).invoke(PendingState) as Boolean)
        assertFalse(ModuleAction(10).invoke(null) as Boolean)
        // Action 5 maps true and false to the ToggleOn and ToggleOff singletons.
        assertSame(ToggleOn, ModuleAction(5).invoke(true))
        assertSame(ToggleOff, ModuleAction(5).invoke(false))
    }
}
