/*
 * Selects, by an integer index, one of several callable bodies: a dependency-injection module, an
 * instance definition, a small mapping lambda or a database migration step. Module indices 1, 7
 * and 10 bind types to new DefinitionFactory instances carrying other indices, so a registration
 * is linked to its construction body only by that number. The container later calls those
 * instances with a Scope. Definition bodies fetch each dependency from the scope's container,
 * passing the scope and its resolving state on every lookup. Indices 24 to 28, and every index not
 * matched, take a SqlDatabase.
 */
package app.di4

import app.activation.Activation as Instruction

import albumdto.RelatedContent as AlbumRelatedContent

import android.content.Context

import appinfo.AppInfoProvider

import artists.ArtistRepository

import bootstrap.ApiBootstrap
import bootstrap.BootstrapTask
import bootstrap.ClientBootstrap
import bootstrap.EndpointBootstrap
import bootstrap.NetworkBootstrap

import com.google.gson.GsonBuilder
import com.yandex.music.shared.disclaimers.db.DisclaimerDatabase
import com.yandex.music.shared.dto.account.InstructionDto
import com.yandex.music.shared.dto.album.AlbumRelatedContentJsonAdapter
import com.yandex.music.shared.dto.artist.DecomposedDto
import com.yandex.music.shared.dto.playlist.LikesResponseDto
import com.yandex.music.shared.dto.track.TrackDto

import common.Extensions
import app.session.SessionDatabase as JsonStorage

import concurrency.CoroutineRunner
import concurrency.DispatcherRegistry

import connect.ConnectObserver

import controllers.LikesManager
import controllers.QualityPreferencesController
import controllers.QueueRestoreFromStorageHandler
import controllers.SimpleQueueCreator

import core.AppEnvironment
import crashlytics.Storage as StateStore

import app.di2.ModuleBuilder as Module
import app.di2.ScopedBinder as Scope

import disclaimer.DisclaimerRepository

import dispatch.AppContexts

import extensions.ApiExtension
import extensions.EndpointExtension

import handlers.FetchQueueWaveErrorHandler
import handlers.QueueCheckAvailabilityHandler
import handlers.QueueDispatcher
import handlers.StationConfig

import info.AppInfoHolder
import app.config.LoggerHolder

import lifecycle.ApplicationScope

import music.playlist.dto.BaseDto as LikesResponse

import logging.LoggerProvider

import mainthread.MainDispatcherHolder

import mapping.QueueStateMapper

import network.ConfigTask
import network.NetworkConfig

import playback.QueueRestorer

import player.QueueController

import playlists.PlaylistsRepository

import queue.QueueStorage

import repositories.AlbumRepository
import repositories.PlaybackRepository

import restore.RestoreCallback

import session.RestoreSession

import settings.PreferencesAdapter

import androidx.sqlite.db.SupportSQLiteOpenHelper.Factory as DatabaseOpenFactory
import sql.SqlDatabase

import startup.StartupHooks

import app.playable.QueueState

import storage.LocalTrackRepository
import android.content.SharedPreferences as Preferences

import sync.QueuePreferencesSync
import sync.QueueStatePersister

import kotlin.text.MatchGroupCollection as GroupList
import kotlin.text.MatchResult as Match

import tracks.TrackRepository

import data.mview.UserMviewStore

import transport.NetworkLayerConfigurator

// Each index stands for one module, definition or migration lambda.
class DefinitionFactory(
    @JvmField val index: Int,
) : (Any?) -> Any? {

    /**
     * Accepts a second argument and discards it, so an instance built this way behaves exactly
     * like one built from the index alone.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(index: Int, captured: Any?) : this(index)

    /**
     * Every branch first casts the argument to the type it expects, so a mismatched argument
     * throws ClassCastException before that branch does anything else. Definitions return the
     * built object, module and migration branches return Unit, and the small lambdas return their
     * mapped value.
     */
    override fun invoke(
        argument: Any?,
    ): Any? =
        when (index) {
            // Definition that wraps the container's Preferences in a PreferencesAdapter, passing a
            // fixed leading 0 as the adapter's first constructor argument.
            0 -> {
                val scope = argument as Scope
                val preferences = scope.container.resolve(Preferences::class, scope, scope.resolving) as Preferences
                PreferencesAdapter(0, preferences)
            }

            // Module body that binds the four bootstrap types and DisclaimerRepository to indices
            // 2 to 6. Only registration happens here. The bodies of those indices run when the
            // container resolves the bound type, and they receive a Scope rather than a Module.
            1 -> {
                val module = argument as Module
                module.bind(NetworkBootstrap::class).singleton(DefinitionFactory(2))
                module.bind(ApiBootstrap::class).singleton(DefinitionFactory(3))
                module.bind(EndpointBootstrap::class).singleton(DefinitionFactory(4))
                module.bind(ClientBootstrap::class).singleton(DefinitionFactory(5))
                module.bind(DisclaimerRepository::class).singleton(DefinitionFactory(6))
                Unit
            }

            // Each bootstrap definition (indices 2 to 5) builds its own client from the resolved
            // NetworkConfig. It then queues tasks numbered for that bootstrap: 1 and 2 here, 6 and
            // 7 for index 3, 3 for index 4 and 4 for index 5.
            2 -> {
                val scope = argument as Scope
                val config = scope.container.resolve(NetworkConfig::class, scope, scope.resolving) as NetworkConfig
                val client = Extensions.createClient(config, null, null, null, null, 31)
                val bootstrap = NetworkBootstrap()
                // The queued tasks receive the client, while the returned bootstrap object is
                // constructed with no arguments.
                Extensions.submit(BootstrapTask(client, 1))
                Extensions.submit(BootstrapTask(client, 2))
                bootstrap
            }

            3 -> {
                val scope = argument as Scope
                val config = scope.container.resolve(NetworkConfig::class, scope, scope.resolving) as NetworkConfig
                val client = Extensions.createClient(config, null, null, null, null, 31)
                val bootstrap = ApiBootstrap()
                // any registered instance fails the expected cast
                if (client.registry.find(ApiExtension::class.java) != null) {
                    throw ClassCastException()
                }
                // Reached only when the registry holds no ApiExtension, so when the check above
                // throws, neither task 6 nor task 7 is queued.
                Extensions.submit(BootstrapTask(client, 6))
                Extensions.submit(BootstrapTask(client, 7))
                bootstrap
            }

            4 -> {
                val scope = argument as Scope
                val config = scope.container.resolve(NetworkConfig::class, scope, scope.resolving) as NetworkConfig
                val client = Extensions.createClient(config, null, null, null, null, 31)
                val bootstrap = EndpointBootstrap()
                // any registered instance fails the expected cast
                if (client.registry.find(EndpointExtension::class.java) != null) {
                    throw ClassCastException()
                }
                // As in index 3, submission follows the registry check, so a throw there means
                // task 3 is never queued.
                Extensions.submit(BootstrapTask(client, 3))
                bootstrap
            }

            5 -> {
                val scope = argument as Scope
                val config = scope.container.resolve(NetworkConfig::class, scope, scope.resolving) as NetworkConfig
                val client = Extensions.createClient(config, null, null, null, null, 31)
                val bootstrap = ClientBootstrap()
                Extensions.submit(BootstrapTask(client, 4))
                bootstrap
            }

            // Definition for DisclaimerRepository. It resolves four dependencies, builds the
            // disclaimers database from the context, open factory and environment, submits a
            // config task, then runs the startup hooks before returning the repository.
            6 -> {
                val scope = argument as Scope
                val container = scope.container
                val resolving = scope.resolving
                val context = container.resolve(Context::class, scope, resolving) as Context
                val environment = container.resolve(AppEnvironment::class, scope, resolving) as AppEnvironment
                val openFactory = container.resolve(DatabaseOpenFactory::class, scope, resolving) as DatabaseOpenFactory
                val config = container.resolve(NetworkConfig::class, scope, resolving) as NetworkConfig
                // The built value is cast to DisclaimerDatabase. If building throws, the config
                // task submission and startup hooks below never run.
                val database = android.support.v4.media.session.b_2.l(
                    DisclaimerDatabase::class.java,
                    context,
                    "disclaimers.db",
                    openFactory,
                    environment,
                    null,
                ).build() as DisclaimerDatabase
                Extensions.submit(ConfigTask(config, 6))
                val repository = DisclaimerRepository()
                CoroutineRunner.scopeOf(AppContexts.background)
                StartupHooks.run()
                repository
            }

            // Module body pairing AppInfoHolder with index 8 and AppInfoProvider with index 9. The
            // provider body obtains its holder through that same container binding.
            7 -> {
                val module = argument as Module
                module.bind(AppInfoHolder::class).singleton(DefinitionFactory(8))
                module.bind(AppInfoProvider::class).singleton(DefinitionFactory(9))
                Unit
            }

            8 -> {
                // The cast only checks that a Scope arrived, because the holder needs nothing from
                // it.
                argument as Scope
                AppInfoHolder()
            }

            9 -> {
                val scope = argument as Scope
                val holder = scope.container.resolve(AppInfoHolder::class, scope, scope.resolving) as AppInfoHolder
                AppInfoProvider(holder)
            }

            // Same pattern as index 7, applied to the logger holder and provider through indices
            // 11 and 12.
            10 -> {
                val module = argument as Module
                module.bind(LoggerHolder::class).singleton(DefinitionFactory(11))
                module.bind(LoggerProvider::class).singleton(DefinitionFactory(12))
                Unit
            }

            11 -> {
                argument as Scope
                LoggerHolder()
            }

            // Builds the provider around whatever holder the container resolves through index 11's
            // binding.
            12 -> {
                val scope = argument as Scope
                val shared = LoggerProvider.shared
                val holder = scope.container.resolve(LoggerHolder::class, scope, scope.resolving) as LoggerHolder
                LoggerProvider(holder)
            }

            // Lambda returning the throwable's cause, which is null when none was recorded.
            13 -> (argument as Throwable).cause

            // Lambda returning the text of capture group 1 from a regex match. If that group took
            // no part in the match, the null value fails the cast to String and throws.
            14 -> ((argument as Match).groups as GroupList).get(1)?.value as String

            // Gson setup lambda that adds the track type adapter factory and four per-type
            // adapters to the caller's builder in place. It returns Unit, so the caller keeps
            // building with its own builder.
            15 -> {
                val builder = argument as GsonBuilder
                val factory = TrackDto.TrackDtoTypeAdapter.factory
                builder.registerTypeAdapterFactory(factory)
                // Instruction, LikesResponse and AlbumRelatedContent are import aliases. The
                // adapters are registered under those aliased classes, not under the DTO classes
                // that supply the deserializers.
                builder.registerTypeAdapter(Instruction::class.java, InstructionDto.Deserializer())
                builder.registerTypeAdapter(DecomposedDto::class.java, DecomposedDto.GsonDeserializer())
                builder.registerTypeAdapter(LikesResponse::class.java, LikesResponseDto.GsonDeserializer())
                builder.registerTypeAdapter(AlbumRelatedContent::class.java, AlbumRelatedContentJsonAdapter())
                Unit
            }

            16 -> {
                // Configurator callback that checks the argument type and otherwise changes
                // nothing.
                argument as NetworkLayerConfigurator
                Unit
            }

            // Definition for QueueController. Dependencies are resolved one by one from the
            // container, except the album and artist repositories, which come through
            // scope.inject.
            17 -> {
                val scope = argument as Scope
                val container = scope.container
                val resolving = scope.resolving
                val queueStorage = container.resolve(QueueStorage::class, scope, resolving) as QueueStorage
                val context = container.resolve(Context::class, scope, resolving) as Context
                val applicationScope = container.resolve(ApplicationScope::class, scope, resolving) as ApplicationScope
                val preferences = container.resolve(Preferences::class, scope, resolving) as Preferences
                val localTrackRepository =
                    container.resolve(LocalTrackRepository::class, scope, resolving) as LocalTrackRepository
                val stationConfig = container.resolve(StationConfig::class, scope, resolving) as StationConfig
                val playbackRepository =
                    container.resolve(PlaybackRepository::class, scope, resolving) as PlaybackRepository
                val albumRepository = scope.inject(AlbumRepository::class)
                val artistRepository = scope.inject(ArtistRepository::class)
                val trackRepository = container.resolve(TrackRepository::class, scope, resolving) as TrackRepository
                val playlistsRepository =
                    container.resolve(PlaylistsRepository::class, scope, resolving) as PlaylistsRepository
                val likesManager = container.resolve(LikesManager::class, scope, resolving) as LikesManager
                val simpleQueueCreator =
                    container.resolve(SimpleQueueCreator::class, scope, resolving) as SimpleQueueCreator
                val qualityPreferencesController =
                    container.resolve(QualityPreferencesController::class, scope, resolving) as QualityPreferencesController
                val queueRestoreFromStorageHandler =
                    container.resolve(QueueRestoreFromStorageHandler::class, scope, resolving) as QueueRestoreFromStorageHandler
                val queueCheckAvailabilityHandler =
                    container.resolve(QueueCheckAvailabilityHandler::class, scope, resolving) as QueueCheckAvailabilityHandler
                val queueDispatcher = container.resolve(QueueDispatcher::class, scope, resolving) as QueueDispatcher
                val fetchQueueWaveErrorHandler =
                    container.resolve(FetchQueueWaveErrorHandler::class, scope, resolving) as FetchQueueWaveErrorHandler
                // The sync helper and both DAOs are read from the one QueueStorage resolved above.
                // Indices 18, 20 and 21 reach QueueStorage through the same container lookup.
                val syncer = queueStorage.syncer
                val commonDao = queueStorage.commonDao
                val stationDao = queueStorage.stationDao
                QueueController(
                    context,
                    applicationScope,
                    commonDao,
                    stationDao,
                    syncer,
                    preferences,
                    localTrackRepository,
                    stationConfig,
                    playbackRepository,
                    albumRepository,
                    artistRepository,
                    trackRepository,
                    playlistsRepository,
                    likesManager,
                    simpleQueueCreator,
                    qualityPreferencesController,
                    queueRestoreFromStorageHandler,
                    queueCheckAvailabilityHandler,
                    queueDispatcher,
                    fetchQueueWaveErrorHandler,
                )
            }

            // Definition for QueueRestorer. It fills a RestoreSession field by field, then passes
            // that session, the common DAO and a new ConnectObserver to the restorer.
            18 -> {
                val scope = argument as Scope
                val container = scope.container
                val resolving = scope.resolving
                val context = container.resolve(Context::class, scope, resolving) as Context
                val queueStorage = container.resolve(QueueStorage::class, scope, resolving) as QueueStorage
                // Constructed directly rather than resolved, so each call of this definition
                // creates its own observer.
                val connectObserver = ConnectObserver(context, 24)
                val preferences = container.resolve(Preferences::class, scope, resolving) as Preferences
                val commonDao = queueStorage.commonDao
                val session = RestoreSession()
                session.context = context
                session.commonDao = commonDao
                session.preferences = preferences
                session.scope = CoroutineRunner.scopeOf(AppContexts.background)
                // The callback is created after every other session field is set, because it
                // receives the session itself.
                session.callback = RestoreCallback(session)
                QueueRestorer(context, commonDao, connectObserver, session)
            }

            19 -> {
                // The cast only checks for a Scope, and the repository is built with no
                // dependencies.
                argument as Scope
                ArtistRepository()
            }

            // Preferences arrive through scope.inject while the storage is resolved from the
            // container. Both are passed to QueuePreferencesSync.
            20 -> {
                val scope = argument as Scope
                val queueStorage = scope.container.resolve(QueueStorage::class, scope, scope.resolving) as QueueStorage
                val preferences = scope.inject(Preferences::class)
                QueuePreferencesSync(preferences, queueStorage)
            }

            21 -> {
                val scope = argument as Scope
                val job = CoroutineRunner.supervisorJob()
                val defaultDispatcher = DispatcherRegistry.defaultDispatcher
                // The coroutine scope combines the new job with the immediate form of the main
                // dispatcher. Because a new job is made on every call, each persister gets a
                // separate scope.
                val coroutineScope = CoroutineRunner.scopeOf(job + MainDispatcherHolder.dispatcher.immediate)
                val queueStorage = scope.container.resolve(QueueStorage::class, scope, scope.resolving) as QueueStorage
                QueueStatePersister(coroutineScope, queueStorage)
            }

            22 -> {
                val scope = argument as Scope
                val container = scope.container
                val resolving = scope.resolving
                // JsonStorage and StateStore are import aliases, resolved here under the aliased
                // classes.
                val jsonStorage = container.resolve(JsonStorage::class, scope, resolving) as JsonStorage
                val stateStore = container.resolve(StateStore::class, scope, resolving) as StateStore
                UserMviewStore(jsonStorage, stateStore)
            }

            // Mapping lambda that passes the QueueState to QueueStateMapper and returns the result
            // unchanged.
            23 -> QueueStateMapper.convert(argument as QueueState)

            // Migration step that drops both older queue state tables. IF EXISTS keeps the step
            // from failing when a table is already gone.
            24 -> {
                val database = argument as SqlDatabase
                database.execute("DROP TABLE IF EXISTS common_queue_state")
                database.execute("DROP TABLE IF EXISTS station_queue_state")
                Unit
            }

            // Creates the two local queue state tables. Neither statement uses IF NOT EXISTS, so
            // each one fails if its table already exists, and this step must run only against a
            // schema lacking them.
            25 -> {
                val database = argument as SqlDatabase
                // In the common table, remoteId, context_info_id and both description columns may
                // be null. The track position, shuffle flag and repeat mode are required, and
                // shuffle is stored as INTEGER.
                database.execute(
                    """CREATE TABLE local_common_queue_state (
                    |remoteId TEXT,
                    |context_scope_serialized TEXT NOT NULL,
                    |context_info_name TEXT NOT NULL,
                    |context_info_id TEXT,
                    |context_info_description TEXT,
                    |context_card TEXT NOT NULL,
                    |context_play_audio_json TEXT NOT NULL,
                    |initial_context_info_name TEXT NOT NULL,
                    |initial_context_info_id TEXT,
                    |initial_context_info_description TEXT,
                    |current_track_position INTEGER NOT NULL,
                    |shuffle INTEGER NOT NULL,
                    |repeat_mode TEXT NOT NULL
                    |)""".trimMargin(),
                )
                // The station table repeats the first seven columns of the common table. In place
                // of the initial context, position, shuffle and repeat columns, it has required
                // fullFrom, idForFrom, station_id and seeds columns.
                database.execute(
                    """CREATE TABLE local_station_queue_state (
                    |remoteId TEXT,
                    |context_scope_serialized TEXT NOT NULL,
                    |context_info_name TEXT NOT NULL,
                    |context_info_id TEXT,
                    |context_info_description TEXT,
                    |context_card TEXT NOT NULL,
                    |context_play_audio_json TEXT NOT NULL,
                    |fullFrom TEXT NOT NULL,
                    |idForFrom TEXT NOT NULL,
                    |station_id TEXT NOT NULL,
                    |seeds TEXT NOT NULL
                    |)""".trimMargin(),
                )
                Unit
            }

            // Drops the description and lyrics tables along with their link tables and _new
            // variants. Every statement uses IF EXISTS, so the step succeeds whichever of these
            // tables are present.
            26 -> {
                val database = argument as SqlDatabase
                database.execute("DROP TABLE IF EXISTS description_to_users")
                database.execute("DROP TABLE IF EXISTS description")
                database.execute("DROP TABLE IF EXISTS lyrics_to_users")
                database.execute("DROP TABLE IF EXISTS lyrics_to_users_new")
                database.execute("DROP TABLE IF EXISTS lyrics")
                database.execute("DROP TABLE IF EXISTS lyrics_new")
                Unit
            }

            27 -> {
                val database = argument as SqlDatabase
                // Existing rows get NULL in initial_context because no default is given. The
                // statement fails if common_queue_state is missing or already has this column.
                database.execute("ALTER TABLE common_queue_state ADD COLUMN initial_context TEXT")
                Unit
            }

            28 -> {
                // Index 28 only checks that it received a SqlDatabase and changes no schema.
                argument as SqlDatabase
                Unit
            }

            else -> {
                // Every other index, including negative ones and any above 28, ends up here and
                // behaves like index 28.
                argument as SqlDatabase
                Unit
            }
        }
}
