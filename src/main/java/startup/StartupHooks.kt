package startup

import java.util.concurrent.CopyOnWriteArrayList

/** Work registered to run once the disclaimers repository is made; each hook runs once. */
object StartupHooks {
    private val hooks = CopyOnWriteArrayList<Runnable>()

    fun add(hook: Runnable) {
        hooks.add(hook)
    }

    @JvmStatic
    fun run() {
        hooks.forEach { if (hooks.remove(it)) it.run() }
    }
}
