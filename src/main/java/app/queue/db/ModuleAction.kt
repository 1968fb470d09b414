/*
 * Packs many small callbacks into one (Any?) -> Any? class, where the constructor id picks the
 * branch that invoke runs. Ids 1 to 4 run SQL schema changes on a SupportSQLiteDatabase. Several
 * ids convert or test a single value. Ids 14 to 28 either build objects from a BindingScope or
 * register bindings on a ModuleBuilder. Registration branches pass new ModuleAction instances as
 * factories: 17 uses 18, 19 uses 20, 23 uses 24, and 25 uses 26, 27 and 28. Instances hold no
 * state beyond id, so each call depends only on id and arg.
 */
package app.queue.db

import android.app.Application
import android.content.Context
import app.api.ApiClient
import app.apiconfig.ApiConfig
import app.apifactory.ApiClientFactory
import app.appinfo.AppInfo
import app.catalog.CatalogCache
import app.catalog.CatalogRepository
import app.content.ContentService
import app.contentsource.ContentSource
import app.di.BindingScope
import app.di2.ModuleBuilder
import app.logging.Logger
import app.media.MediaService
import app.mediasource.MediaSource
import app.platform.ContextService
import app.prefs.PreferenceStore
import app.queue2.PendingState
import app.remote.RemoteRepository
import androidx.sqlite.db.SupportSQLiteDatabase as DeepChild
import app.sync.SyncCoordinator
import app.toggle.ToggleOff
import app.toggle.ToggleOn
import app.toggle.ToggleValue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient.Builder as HttpClientBuilder

/**
 * A group of small callbacks (database migrations, mappers and dependency bindings);
 * [id] selects which one [invoke] runs.
 */
class ModuleAction(private val id: Int) : (Any?) -> Any? {

    /**
     * Each branch casts arg to the type it expects, so a wrong or null argument fails at the cast.
     */
    override fun invoke(arg: Any?): Any? {
        return when (id) {
            // Ids 0, 6 and 22 ignore arg and return Unit.
            0 -> Unit
            1 -> {
                val database = arg as DeepChild
                // The drop must come first, because the CREATE below has no IF NOT EXISTS and
                // would fail on an existing table. Any rows it held are lost.
                database.execSQL("DROP TABLE IF EXISTS common_queue_state")
                database.execSQL("CREATE TABLE common_queue_state (\nremoteId TEXT,\nplayback_context TEXT NOT NULL,\ncurrent_track_position INTEGER NOT NULL,\nshuffle INTEGER NOT NULL,\nrepeat_mode TEXT NOT NULL\n)")
                database.execSQL("CREATE TABLE common_queue_state_tracks (\nid TEXT NOT NULL,\nalbum_id TEXT,\nposition INTEGER NOT NULL,\nserialized_content TEXT NOT NULL\n)")
                // Expects station_queue_state to exist without a remoteId column, since SQLite
                // rejects adding a duplicate column.
                database.execSQL("ALTER TABLE station_queue_state ADD COLUMN remoteId TEXT")
                Unit
            }
            2 -> {
                val database = arg as DeepChild
                // IF NOT EXISTS turns both statements into no-ops for tables that already exist,
                // and those tables keep their current columns.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `local_common_queue_state` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `initial_context_info_name` TEXT NOT NULL, `initial_context_info_id` TEXT, `initial_context_info_description` TEXT, `current_track_position` INTEGER NOT NULL, `shuffle` INTEGER NOT NULL, `repeat_mode` TEXT NOT NULL, `filter_id` TEXT, `context_scope_serialized` TEXT NOT NULL, `context_info_name` TEXT NOT NULL, `context_info_id` TEXT, `context_info_description` TEXT, `context_card` TEXT NOT NULL, `context_play_audio_json` TEXT NOT NULL, `navigation_id` TEXT NOT NULL)"
                )
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `local_station_queue_state` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fullFrom` TEXT NOT NULL, `station_id` TEXT NOT NULL, `seeds` TEXT NOT NULL, `context_scope_serialized` TEXT NOT NULL, `context_info_name` TEXT NOT NULL, `context_info_id` TEXT, `context_info_description` TEXT, `context_card` TEXT NOT NULL, `context_play_audio_json` TEXT NOT NULL, `navigation_id` TEXT NOT NULL)"
                )
                Unit
            }
            3 -> {
                val database = arg as DeepChild
                // Expects local_common_queue_state to exist and to lack filter_id, or SQLite
                // rejects the ALTER.
                database.execSQL("ALTER TABLE local_common_queue_state ADD COLUMN filter_id TEXT")
                Unit
            }
            4 -> {
                val database = arg as DeepChild
                // This column list includes remoteId and has no navigation_id. If the table
                // already exists, nothing changes.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `local_station_queue_state` (`rowid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `fullFrom` TEXT NOT NULL, `station_id` TEXT NOT NULL, `seeds` TEXT NOT NULL, `remoteId` TEXT, `context_scope_serialized` TEXT NOT NULL, `context_info_name` TEXT NOT NULL, `context_info_id` TEXT, `context_info_description` TEXT, `context_card` TEXT NOT NULL, `context_play_audio_json` TEXT NOT NULL)"
                )
                Unit
            }
            // Maps true to ToggleOn and false to ToggleOff.
            5 -> if (arg as Boolean) ToggleOn else ToggleOff
            6 -> Unit
            // Returns the argument unchanged as an Int.
            7 -> arg as Int
            8 -> {
                // Ids 8 and 9 both wrap the string in single quotes, so abc becomes 'abc'.
                val s = arg as String
                "'$s'"
            }
            9 -> {
                val s = arg as String
                "'$s'"
            }
            // True only for a PendingState instance. Any other value, including null, gives false.
            10 -> arg is PendingState
            // Ids 11 and 12 both wrap the Boolean in a ToggleValue.
            11 -> ToggleValue(arg as Boolean)
            12 -> ToggleValue(arg as Boolean)
            13 -> {
                val throwable = arg as Throwable
                // Logs the throwable with a fixed message and returns Unit.
                Logger.log(6, null, "Error starting FM radio", throwable)
                Unit
            }
            14 -> {
                val scope = arg as BindingScope
                // Resolves Context from the scope's container, passing the scope and its tag.
                val context = scope.container.resolve(Context::class, scope, scope.tag) as Context
                ContextService(context)
            }
            15 -> {
                val scope = arg as BindingScope
                // The four dependencies are passed to SyncCoordinator in this order.
                val catalogRepository = scope.lazyInstance(CatalogRepository::class)
                val catalogCache = scope.lazyInstance(CatalogCache::class)
                val preferenceStore = scope.lazyInstance(PreferenceStore::class)
                val apiClient = scope.lazyInstance(ApiClient::class)
                SyncCoordinator(catalogRepository, catalogCache, preferenceStore, apiClient)
            }
            16 -> {
                val scope = arg as BindingScope
                val apiClient = scope.lazyInstance(ApiClient::class)
                RemoteRepository(apiClient)
            }
            17 -> {
                val module = arg as ModuleBuilder
                // The ContentService instance is built by branch 18 below.
                module.bind(ContentService::class).singleton(ModuleAction(18))
                Unit
            }
            18 -> {
                val scope = arg as BindingScope
                val contentSource = scope.lazyInstance(ContentSource::class)
                ContentService(contentSource)
            }
            19 -> {
                val module = arg as ModuleBuilder
                // The MediaService instance is built by branch 20 below.
                module.bind(MediaService::class).singleton(ModuleAction(20))
                Unit
            }
            20 -> {
                val scope = arg as BindingScope
                val mediaSource = scope.container.resolve(MediaSource::class, scope, scope.tag) as MediaSource
                MediaService(mediaSource)
            }
            // Returns true whatever the argument.
            21 -> true
            22 -> Unit
            23 -> {
                val module = arg as ModuleBuilder
                // Registered with provider rather than singleton. Branch 24 builds the instance.
                module.bind(AppInfo::class).provider(ModuleAction(24))
                Unit
            }
            24 -> {
                val scope = arg as BindingScope
                val application = scope.container.resolve(Application::class, scope, scope.tag) as Application
                AppInfo(application)
            }
            25 -> {
                val module = arg as ModuleBuilder
                // Chained bindings: branch 27 resolves the ApiConfig from branch 26, and branch 28
                // resolves the ApiClientFactory from branch 27.
                module.bind(ApiConfig::class).singleton(ModuleAction(26))
                module.bind(ApiClientFactory::class).singleton(ModuleAction(27))
                module.bind(ApiClient::class).singleton(ModuleAction(28))
                Unit
            }
            // Ignores arg and builds a fresh ApiConfig.
            26 -> ApiConfig()
            27 -> {
                val scope = arg as BindingScope
                val apiConfig = scope.container.resolve(ApiConfig::class, scope, scope.tag) as ApiConfig
                ApiClientFactory(apiConfig)
            }
            28 -> {
                val scope = arg as BindingScope
                val factory = scope.container.resolve(ApiClientFactory::class, scope, scope.tag) as ApiClientFactory
                // Yields the value of the factory's client property, not the factory itself.
                factory.client.value
            }
            else -> {
                // Every id not listed above, including negative ones, lands here and sets a 5000
                // ms timeout on the HTTP builder (taken as its connect timeout).
                val builder = arg as HttpClientBuilder
                val unit = TimeUnit.MILLISECONDS
                // The builder is changed in place. Its returned self is discarded and the branch
                // returns Unit.
                builder.connectTimeout(5000L, unit)
                Unit
            }
        }
    }
}
