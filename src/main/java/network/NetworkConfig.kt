package network

import common.ExtensionRegistry
import java.util.Collections

/** The network layer's configuration; the clients built from it share its extensions. */
class NetworkConfig {
    val extensions = ExtensionRegistry()

    /** The config steps run so far (ConfigTask kinds). */
    val applied: MutableSet<Int> = Collections.synchronizedSet(HashSet())
}

/** A config step queued after the disclaimers database is built (kind 6); it marks [config] as having run it. */
class ConfigTask(@JvmField val config: NetworkConfig, @JvmField val kind: Int) : Runnable {
    override fun run() {
        config.applied.add(kind)
    }
}
