package app.integration

import app.network2.Placeholder
import app.user.UserRepository
import network.Node2

/** The integration's component, as the DI scope hands it out. */
class IntegrationComponent {
    @JvmField
    val graph = IntegrationGraph()

    // Its parts, looked up in its graph on first use (app.di.DefinitionFactory kinds 5–9).
    val accountComponent = lazy { graph.injector.get(AccountComponent::class) }
    val playerComponent = lazy { graph.injector.get(PlayerComponent::class) }
    val userComponent = lazy { graph.injector.get(UserRepository::class) }
    val lazyContext = lazy { graph.injector.get(Placeholder::class) }
    val lazyConfig = lazy { graph.injector.get(Node2::class) }
}
