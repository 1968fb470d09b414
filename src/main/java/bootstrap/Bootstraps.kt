package bootstrap

import common.ExtensionClient
import extensions.ApiExtension
import extensions.EndpointExtension

/** The network layer's bootstraps, bound as singletons (di4.DefinitionFactory 2–5) once their tasks are queued. */
class NetworkBootstrap

class ApiBootstrap

class EndpointBootstrap

class ClientBootstrap

/**
 * One bootstrap step for [client], run on the extensions' worker: kind 6 installs the API
 * extension and kind 3 the endpoint extension, which the bootstraps look for before queueing them
 * again. The other kinds' steps are not in the source; they only mark the step as run.
 */
class BootstrapTask(@JvmField val client: ExtensionClient, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            3 -> client.registry.register(EndpointExtension())
            6 -> client.registry.register(ApiExtension())
        }
        client.completed.add(kind)
    }
}
