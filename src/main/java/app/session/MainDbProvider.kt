package app.session

import android.content.Context
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.UserDatabaseManager
import app.di2.DiContainer
import app.di2.ModuleBuilder
import app.di2.ScopedBinder
import app.di2.TypeSpec
import app.dispatch.DispatchLambda
import app.mirror.CacheMirror
import app.mirror.CacheMirrorFactory
import app.mirror.MirrorTable
import app.storage.StorageExecutors
import app.user.SmallUser
import app.user.UserRepository
import app.userdata.UserSettings
import app.widget.DatabaseScopeInitializer
import com.yandex.music.databases.main.MainDatabase
import crashlytics.CrashlyticsConfig
import crashlytics.CrashlyticsKeys
import crashlytics.Storage
import data.mview.UserMviewStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import playback.PlaybackRepository
import pulse.cpu.UserSessionStore
import kotlin.time.Duration

/**
 * Hands [user] to whoever waits on it in this type-14 store (loadUserSession), or keeps it for the
 * first to ask.
 */
fun UserSessionStore.provideUser(user: SmallUser) {
    synchronized(this) { pendingUsers.getOrPut(user.userId) { CompletableDeferred() } }.complete(user)
}

/**
 * The users' main databases (tag "MainDbProvider"): a user's opens as DispatchLambda kind 10 builds
 * it over the storage scope [graph], once [sessions] has that user; each user the repository
 * publishes is handed to [sessions].
 */
class MainDbProvider(
    @JvmField val graph: DiContainer,
    @JvmField val sessions: UserSessionStore,
    users: UserRepository,
) : UserDatabaseManager("MainDbProvider", { DispatchLambda(graph, 10, sessions)(it) as RoomDatabase }, Duration.INFINITE) {

    init {
        scope.launch { users.userState.collect { user -> if (user is SmallUser) sessions.provideUser(user) } }
    }

    /** [userId]'s main database; blocks until that user is provided and the database is open. */
    fun forUser(userId: String): MainDatabase = getDatabaseBlocking(userId) as MainDatabase

    companion object {
        /** The start graph's binding: its context, open helper factory, type-14 store and users. */
        @JvmStatic
        fun create(binder: ScopedBinder): MainDbProvider {
            val graph = object : DiContainer(false) {}
            val storage = MainStorageScope(
                binder.get(Context::class) as Context,
                binder.get(SupportSQLiteOpenHelper.Factory::class) as SupportSQLiteOpenHelper.Factory,
            )
            graph.initialize { DispatchLambda(storage, 9, graph)(this) }
            return MainDbProvider(graph, binder.get(UserSessionStore::class) as UserSessionStore, binder.get(UserRepository::class) as UserRepository)
        }
    }
}

/**
 * What the main databases' storage scope holds (DispatchLambda kind 9): what kind 10 builds a
 * user's database with, and what SessionFactory's open callback reads.
 */
class MainStorageScope(
    private val context: Context,
    private val openHelperFactory: SupportSQLiteOpenHelper.Factory,
) : DatabaseScopeInitializer {
    override fun invoke(builder: ModuleBuilder, container: DiContainer) {
        builder.bind(Context::class).registerInstance(context)
        builder.bind(SupportSQLiteOpenHelper.Factory::class).registerInstance(openHelperFactory)
        builder.bind(CrashlyticsConfig::class).registerInstance(CrashlyticsConfig())
        builder.bind(CrashlyticsKeys::class).registerInstance(CrashlyticsKeys)
        builder.bind(StorageExecutors::class).registerInstance(StorageExecutors())
        builder.bind(PlaybackRepository::class).registerInstance(object : PlaybackRepository {})
        builder.bind(UserSettings::class).registerInstance(object : UserSettings {})
        builder.bind(UserMviewStore::class).registerInstance(UserMviewStore(object : SessionDatabase {}, object : Storage {}))
        builder.bind(CacheMirrorFactory::class).registerInstance(
            CacheMirrorFactory { userId -> UserCacheMirror(userId, container.get(TypeSpec(UserMviewStore::class.java))) },
        )
    }
}

/**
 * A user's cache mirror over the four view tables [views] keeps for that user: a change to
 * `tracks_cache_mirror` makes them stale.
 */
class UserCacheMirror(private val userId: String, private val views: UserMviewStore) : CacheMirror {
    private val tables = views.tablesFor(userId)
    override val firstTable = MirrorTable(tables.tracks.tables)
    override val secondTable = MirrorTable(tables.playlists.tables)
    override val thirdTable = MirrorTable(tables.albums.tables)
    override val fourthTable = MirrorTable(tables.artists.tables)

    override fun onTablesChanged(tables: Set<String>) {
        if ("tracks_cache_mirror" in tables) views.invalidateCacheMirror(userId)
    }
}
