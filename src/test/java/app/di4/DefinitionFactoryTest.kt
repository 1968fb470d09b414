/*
 * Checks DefinitionFactory kinds in two ways. Some tests resolve bindings through
 * GlobalContext.current and depend on the graph it holds. Others call a kind directly as a
 * function on a GsonBuilder or on a SqlDatabase. The SQL test wraps an unnamed framework database
 * whose callback creates nothing, so the factory kinds build the whole schema.
 */
package app.di4

import android.database.sqlite.SQLiteException
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.robolectric.RuntimeEnvironment
import app.activation.Activation
import app.activation.LinkActivation
import app.di2.GlobalContext
import appinfo.AppInfoProvider
import com.google.gson.GsonBuilder
import info.AppInfoHolder
import music.playlist.dto.BaseDto
import music.playlist.dto.LikesEmpty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertNotNull
import app.disclaimer.DisclaimerGate
import bootstrap.ApiBootstrap
import disclaimer.DisclaimerRepository
import extensions.ApiExtension
import network.NetworkConfig
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import sql.SqlDatabase

@RunWith(RobolectricTestRunner::class)
class DefinitionFactoryTest {

    @Test
    fun sharedModuleBuildsTheAppInfoProviderOnTheGraphsHolder() {
        val provider = GlobalContext.current.get(AppInfoProvider::class) as AppInfoProvider
        // The provider must hold the very holder the graph binds, not a separate one.
        assertSame(GlobalContext.current.get(AppInfoHolder::class), provider.holder)
    }

    @Test
    fun startupModuleBuildsTheDisclaimersRepositoryAndBootstrapsTheApi() {
        GlobalContext.current.get(DisclaimerRepository::class)
        // Resolving the repository is expected to leave the gate's ready count at zero.
        assertEquals(0, DisclaimerGate.ready.count)
        GlobalContext.current.get(ApiBootstrap::class)
        val config = GlobalContext.current.get(NetworkConfig::class) as NetworkConfig
        // The extension is expected to appear asynchronously after ApiBootstrap is resolved, so
        // this polls every 5 ms for up to five seconds.
        val deadline = System.currentTimeMillis() + 5_000
        while (config.extensions.find(ApiExtension::class.java) == null && System.currentTimeMillis() < deadline) Thread.sleep(5)
        assertNotNull(config.extensions.find(ApiExtension::class.java))
    }

    @Test
    fun gsonConfigRegistersTheDtoAdapters() {
        val builder = GsonBuilder()
        // Kind 15 configures the builder in place, and create() then uses the adapters it
        // registered.
        DefinitionFactory(15)(builder)
        val gson = builder.create()
        // A "type" of uri selects LinkActivation, and the result is compared by value.
        assertEquals(LinkActivation("music://x"), gson.fromJson("""{"type":"uri","uri":"music://x"}""", Activation::class.java))
        // An empty JSON array must map to the LikesEmpty object itself.
        assertSame(LikesEmpty, gson.fromJson("[]", BaseDto::class.java))
    }

    /**
     * The test passes only if the final call throws SQLiteException.
     */
    @Test(expected = SQLiteException::class)
    fun queueStateTablesAreCreatedOnce() {
        val database = SqlDatabase(openDatabase())
        // Running kind 24 and then kind 25 creates the tables, and the query shows that the seeds
        // and station_id columns exist.
        DefinitionFactory(24)(database)
        DefinitionFactory(25)(database)
        database.database.query("SELECT seeds, station_id FROM local_station_queue_state").close()
        // A second run of kind 25 on the same database must fail with SQLiteException, so its
        // table is created only once.
        DefinitionFactory(25)(database)
    }

    private fun openDatabase(): SupportSQLiteDatabase {
        // No name is given, so the framework opens an in-memory database, and the empty callback
        // leaves every table to the factory kinds.
        val config = SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
            .callback(object : SupportSQLiteOpenHelper.Callback(1) {
                override fun onCreate(db: SupportSQLiteDatabase) {}

                override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {}
            })
            .build()
        return FrameworkSQLiteOpenHelperFactory().create(config).writableDatabase
    }
}
