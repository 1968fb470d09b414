package app.modules

import android.content.Context
import app.authlazy.AuthLazies
import app.di2.TypeSpec
import app.network2.NetworkModule
import playback2.PlaybackUploader
import playback2.RadioGraph
import app.callback.DiBindingsFunction
import app.di.modules.ModuleLambda
import app.provider.StorageProvider
import app.di.auth.AuthDiBindings
import modules.DiModule
import app.container.MusicDiBindings
import app.di2.GlobalContext
import app.di3.AppDependencies
import app.player.AppModules
import app.media2.PlaybackStopper
import app.queue2.PlaybackRepository
import app.service.Service
import app.services.PrimaryService
import fmradio.FmRadioPlayable
import kotlinx.coroutines.flow.map

/**
 * What a module body's factories read besides the graph: made on first use, after the graph is up,
 * so holders that look their collaborators up at construction find them bound.
 */
typealias ModuleValue = Lazy<Any?>

// The thirteen modules the application's root graph includes (BranchingInvoker kind 11). Each
// installs the module bodies of its part as those come into the build; the body named on each
// is the one that joins it.

/**
 * App-wide settings, analytics, crash reporting and localisation. Not DiBinder(module, 0): that
 * body binds Context from the AppComponents its module carries, so it is the module of a graph of
 * its own (the root graph binds Context already and allows no override).
 */
object BaseModule {
    @JvmField
    val instance = DiModule {}
}

/**
 * Not the music integration's graph: ServiceBindings(holder, 0) binds Context, its own
 * TokenStore and the host's EventReporter, and installs EventContext's bodies (the playback
 * components among them, kind 13); it is the body of IntegrationComponent.graph.
 */
object CoreModule {
    @JvmField
    val instance = DiModule {}
}

/** Logger holder and provider: ConfigPresets.secondaryConfig (di4.DefinitionFactory(10)). */
object CommonModule {
    @JvmField
    val instance: DiModule = app.config.ConfigPresets.secondaryConfig
}

/** App-info holder and provider: ConfigPresets.primaryConfig (di4.DefinitionFactory(7)). */
object SharedModule {
    @JvmField
    val instance: DiModule = app.config.ConfigPresets.primaryConfig
}

/** Settings store, AppComponent and the integration API: ModuleLambda(7). */
object MainModule {
    @JvmField
    val instance: DiModule = ModuleInstaller(12, ModuleLambda(7))
}

/** Music component, service container and media components: MusicDiBindings(holder, 0). */
object RootModule {
    @JvmField
    val instance: DiModule = ModuleInstaller(12, MusicDiBindings(lazy { GlobalContext.current.get(AppDependencies::class) }, 0))
}

/** App dependencies and media components: app.player.AppModules(5); the player screen's and host screen's inputs. */
object AppModule {
    @JvmField
    val instance = DiModule { builder ->
        builder.install(ModuleInstaller(12, AppModules(5)))
        // The station rows' player state, liked stations and queue starter (starter.QueueModule).
        builder.install(starter.QueueModule.instance)
        // The host screen's and its player panel's inputs.
        builder.install(app.ui.host.HostModule.instance)
        // The player screen's view model (ViewModelFactory(0)): the service it keeps (Injector(17))
        // and the station its player plays now, with the queue's events.
        builder.bind(Service::class).provider { it.get(PrimaryService::class) }
        builder.bind(PlaybackRepository::class).singleton {
            val owner = (it.get(PlaybackStopper::class) as PlaybackStopper).timer
            PlaybackRepository(owner.player.details.map { playable -> (playable as? FmRadioPlayable)?.fmRadioStream }, owner.queueEvents)
        }
    }
}

/** Auth service and store: AuthDiBindings(holder, 0). */
object ExtraModule {
    @JvmField
    val instance: DiModule = ModuleInstaller(12, AuthDiBindings(lazy { AuthLazies() }, 0))
}

/**
 * Storage and station providers: DiBindingsFunction(owner, 0); and the radio-station database with
 * its station store: app.database2.DatabaseModule(holder, 0), over the application's context.
 */
object SupportModule {
    @JvmField
    val instance: DiModule = DiModule { builder ->
        builder.install(ModuleInstaller(12, DiBindingsFunction(lazy { StorageProvider() }, 0)))
        builder.install(ModuleInstaller(12, app.database2.DatabaseModule(lazy { app.service.AppContextHolder() }, 0)))
    }
}

/** Feature gateway ([first]: ModuleLambda(20)) and search ([second]: ModuleLambda(24)). */
object FeatureModules {
    @JvmField
    val first: DiModule = ModuleInstaller(12, ModuleLambda(20))

    @JvmField
    val second: DiModule = ModuleInstaller(12, ModuleLambda(24))
}

/**
 * Tracking and FM-radio client: app.player.AppModules(18) and (26); the FM-radio client's
 * NetworkModule and the plays' uploader are the radio graph's (playback2.RadioDiModule).
 */
object RuntimeModule {
    @JvmField
    val instance = DiModule { builder ->
        builder.install(ModuleInstaller(12, AppModules(18)))
        builder.install(ModuleInstaller(12, AppModules(26)))
        builder.bind(RadioGraph::class).singleton { RadioGraph(it.get(Context::class) as Context) }
        builder.bind(NetworkModule::class).singleton { (it.get(RadioGraph::class) as RadioGraph).get(TypeSpec(NetworkModule::class.java)) }
        builder.bind(PlaybackUploader::class).singleton { (it.get(RadioGraph::class) as RadioGraph).get(TypeSpec(PlaybackUploader::class.java)) }
    }
}

/**
 * Network bootstraps and the disclaimers repository: di4.DefinitionFactory(1), over the network
 * config, environment and SQLite open factory its definitions resolve.
 */
object StartupModule {
    @JvmField
    val instance: DiModule = DiModule { builder ->
        builder.bind(network.NetworkConfig::class).singleton { network.NetworkConfig() }
        builder.bind(core.AppEnvironment::class).singleton { core.AppEnvironment() }
        builder.bind(androidx.sqlite.db.SupportSQLiteOpenHelper.Factory::class)
            .singleton { androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory() }
        app.di4.DefinitionFactory(1)(builder)
    }
}
