package component

import android.content.Context
import app.analytics.EventReporter
import app.di.components.LazyDependencies
import app.di2.GlobalContext
import app.di4.Placeholder
import app.di4.ServiceBindings
import app.integration.IntegrationApi
import app.integration.IntegrationComponent
import app.integration.MusicIntegrationConfiguration
import app.modules.ModuleInstaller
import app.user.UserRepository
import network.NetworkClient
import network.Node2
import settings.SettingsStore
import types.TypeKeys

/**
 * The app's component over its settings store: the services it hands out live in the music
 * integration's graph and are looked up there on first use.
 */
class AppComponent(@JvmField val settings: SettingsStore) {

    // The integration's graph is built on first use from what the host binds in the application's
    // graph: its context, its configuration and its handles on its stores (ServiceBindings selector 0).
    val integration = lazy {
        IntegrationComponent().also {
            val host = Placeholder(
                GlobalContext.current.get(LazyDependencies::class) as LazyDependencies,
                GlobalContext.current.get(Context::class) as Context,
                GlobalContext.current.get(MusicIntegrationConfiguration::class) as MusicIntegrationConfiguration,
            )
            it.graph.container.initialize { install(ModuleInstaller(12, ServiceBindings(host, 0))) }
        }
    }

    val client = lazy { lookup(NetworkClient::class.java) as NetworkClient }

    val events = lazy { lookup(EventReporter::class.java) as EventReporter }

    val integrationApi = lazy { lookup(IntegrationApi::class.java) as IntegrationApi }

    val users = lazy { lookup(UserRepository::class.java) as UserRepository }

    val nodes = lazy { lookup(Node2::class.java) as Node2 }

    // Throws NullPointerException while the integration's graph is not initialized.
    private fun lookup(type: Class<*>): Any = integration.value.graph.injector.scope!!.get(TypeKeys.of(type))
}
