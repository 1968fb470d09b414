package common

import network.NetworkConfig
import java.util.Collections
import java.util.concurrent.Executors

/** Builds the network layer's clients and runs their bootstrap tasks on one background worker. */
object Extensions {
    private val worker = Executors.newSingleThreadExecutor { Thread(it, "network-bootstrap").apply { isDaemon = true } }

    /** The four optional parts (bits 0–3 of [mask]) are not in the source: every caller leaves them out. */
    @JvmStatic
    fun createClient(config: NetworkConfig, a: Any?, b: Any?, c: Any?, d: Any?, mask: Int): ExtensionClient =
        ExtensionClient(config)

    @JvmStatic
    fun submit(task: Runnable) = worker.execute(task)
}

/** A client over [config]: the extensions installed in it are the config's, shared by its clients. */
class ExtensionClient(@JvmField val config: NetworkConfig) {
    val registry: ExtensionRegistry get() = config.extensions
    val completed: MutableSet<Int> = Collections.synchronizedSet(HashSet())
}

class ExtensionRegistry {
    private val installed = Collections.synchronizedList(ArrayList<Any>())

    fun register(extension: Any) {
        installed.add(extension)
    }

    /** The installed extension of [type], or null. */
    fun find(type: Class<*>): Any? = synchronized(installed) { installed.firstOrNull(type::isInstance) }
}
