/*
 * Builds or derives one value from a single argument, with the selector fixed at construction
 * choosing the case. Most cases take a ScopedBinder and construct a service from dependencies
 * resolved through it. Others construct an object with no arguments or instantiate a class
 * reflectively. The rest read a Throwable's cause, a station's model id, or a content item's
 * class.
 */
package app.player5

import assets.AssetLoader
import assets.AssetsPathProvider
import cache.CacheCleaner
import media.cache.CacheModule
import cache.DownloadInfoProvider
import com.music.radio.database.AppDatabase
import app.dispatch2.AutoQualityDetector
import network.NetworkStateMonitor
import content.ContentItem
import core.CoreServices
import app.di2.ScopedBinder
import extras.ExtrasProvider
import fetch.FetchConfig
import fetch.FetchDispatcher
import fetch.FetchMonitor
import fetch.FetchPreferences
import fetch.TrackCacheManager
import fetch.TrackFetchRegistry
import fetch.TrackFetchService
import media.MediaState
import fmradio.FmRadioStreamLoader
import repository.DatabaseRepository
import resources.ResourcePathsProvider
import retry.RetryPolicyProvider
import services.ServiceClient
import services.ServiceRegistry
import stations.RadioStations
import station.ui.StationUiData
import stats.StatsManager
import app.playback5.DefaultsReader
import storage.MainExecutor
import app.playback5.TrackCacheDao
import app.playback2.TrackDataModule
import trackdata.TrackDataRepository
import trackdata.TrackDataStore
import types.TypeKeys
import workers.WorkerPool
import kotlin.reflect.KClass

/**
 * Selectors 0 through 28 have their own case, and any other value, negative ones included, falls
 * to the ContentItem case; each case casts the argument, so a mismatched argument throws
 * ClassCastException.
 */
class ModuleFactory(val selector: Int) : (Any?) -> Any? {
    override operator fun invoke(arg: Any?): Any? = when (selector) {
        // Returns the Throwable's cause, which is null when none was set.
        0 -> (arg as Throwable).cause
        1 -> {
            val binder = arg as ScopedBinder
            // The binder's scope resolves the ConfigFlag key and is given the binder itself and
            // its resolving value; the same call shape recurs in the other single-dependency
            // cases.
            TrackDataModule(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        2 -> {
            val binder = arg as ScopedBinder
            // ServiceAdapter is built from the CoreServices instance rather than ConfigFlag.
            ServiceAdapter(
                binder.scope.resolve(TypeKeys.of(CoreServices::class.java), binder, binder.resolving)
            )
        }
        3 -> {
            val binder = arg as ScopedBinder
            ServiceClient(
                binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving)
            )
        }
        // Cases 4, 6, 15 to 20 and 23 construct their result without arguments and never read the
        // argument.
        4 -> ServiceRegistry()
        5 -> {
            val binder = arg as ScopedBinder
            ContextProvider(
                binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving)
            )
        }
        6 -> RetryPolicyProvider()
        7 -> {
            val binder = arg as ScopedBinder
            TrackFetchService(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        8 -> {
            val binder = arg as ScopedBinder
            // The binder's own resolve hands each dependency over untyped, in the order below.
            val scope = binder
            val resolving = binder.resolving
            // Unlike the other cases, resolution here calls resolve on the binder and not on
            // binder.scope, passing the same binder and resolving value each time; the value
            // resolved under the NetworkStateMonitor key is the one passed as fileBackend.
            val config = scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, resolving)
            val cacheModule = scope.resolve(TypeKeys.of(CacheModule::class.java), binder, resolving)
            val downloadInfoProvider = scope.resolve(TypeKeys.of(DownloadInfoProvider::class.java), binder, resolving)
            val dao = scope.resolve(TypeKeys.of(TrackCacheDao::class.java), binder, resolving)
            val assetsPathProvider = scope.resolve(TypeKeys.of(AssetsPathProvider::class.java), binder, resolving)
            val mainExecutor = scope.resolve(TypeKeys.of(MainExecutor::class.java), binder, resolving)
            val resourcePathsProvider = scope.resolve(TypeKeys.of(ResourcePathsProvider::class.java), binder, resolving)
            val fileBackend = scope.resolve(TypeKeys.of(NetworkStateMonitor::class.java), binder, resolving)
            val statsManager = scope.resolve(TypeKeys.of(StatsManager::class.java), binder, resolving)
            val playbackConfig = scope.resolve(TypeKeys.of(DefaultsReader::class.java), binder, resolving)

            TrackCacheManager(config, cacheModule, downloadInfoProvider, dao, assetsPathProvider, mainExecutor, resourcePathsProvider, fileBackend, statsManager, playbackConfig)
        }
        9 -> {
            val binder = arg as ScopedBinder
            TrackFetchRegistry(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        10 -> {
            val binder = arg as ScopedBinder
            FetchConfig(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        11 -> {
            val binder = arg as ScopedBinder
            FetchMonitor(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        12 -> {
            val binder = arg as ScopedBinder
            FetchPreferences(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        13 -> {
            val binder = arg as ScopedBinder
            AutoQualityDetector(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        14 -> {
            val binder = arg as ScopedBinder
            CacheModule(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        15 -> AssetsPathProvider()
        16 -> WorkerPool()
        17 -> {
            kotlinx.coroutines.Dispatchers.IO.limitedParallelism(4)
            FetchDispatcher()
        }
        18 -> MediaState()
        19 -> CacheCleaner()
        20 -> AssetLoader()
        21 -> {
            val binder = arg as ScopedBinder
            binder.resolve(TypeKeys.of(CoreServices::class.java), binder, binder.resolving)
            ExtrasProvider()
        }
        22 -> {
            val binder = arg as ScopedBinder
            TrackDataRepository(binder.scope.resolve(TypeKeys.of(ConfigFlag::class.java), binder, binder.resolving))
        }
        23 -> TrackDataStore()
        24 -> {
            val binder = arg as ScopedBinder
            // RadioStations here, and DatabaseRepository in case 26, receive lazy handles from the
            // binder instead of resolved instances.
            RadioStations(
                binder.lazy(TypeKeys.of(FmRadioStreamLoader::class.java)),
                binder.lazy(TypeKeys.of(DatabaseRepository::class.java))
            )
        }
        25 -> {
            val type = arg as KClass<*>
            // Creates the instance through the class's public no-argument constructor; a class
            // without one makes getConstructor throw NoSuchMethodException.
            val instance = type.java.getConstructor().newInstance()
            instance
        }
        26 -> {
            val binder = arg as ScopedBinder
            DatabaseRepository(
                binder.lazy(TypeKeys.of(AppDatabase::class.java))
            )
        }
        27 -> {
            // Cases 27 and 28 both return the id of the StationUiData's model.
            val feed = arg as StationUiData
            feed.model.id
        }
        28 -> {
            val model = arg as StationUiData
            model.model.id
        }
        else -> {
            // Returns the runtime class of the content item, not the item itself.
            val item = arg as ContentItem
            item::class
        }
    }
}
