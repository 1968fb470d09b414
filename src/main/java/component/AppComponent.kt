package component

import app.analytics.EventReporter
import app.integration.IntegrationApi
import app.integration.IntegrationComponent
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

    val integration = lazy { IntegrationComponent() }

    val client = lazy { lookup(NetworkClient::class.java) as NetworkClient }

    val events = lazy { lookup(EventReporter::class.java) as EventReporter }

    val integrationApi = lazy { lookup(IntegrationApi::class.java) as IntegrationApi }

    val users = lazy { lookup(UserRepository::class.java) as UserRepository }

    val nodes = lazy { lookup(Node2::class.java) as Node2 }

    // Throws NullPointerException while the integration's graph is not initialized.
    private fun lookup(type: Class<*>): Any = integration.value.graph.injector.scope!!.get(TypeKeys.of(type))
}
