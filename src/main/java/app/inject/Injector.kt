package app.inject

import app.di2.GlobalContext
import app.service.Service

/** One collaborator a view model takes from the application's graph when built, chosen by [kind]: 17 the [Service]. */
class Injector(@JvmField val kind: Int) {
    @JvmField
    val value: Any = when (kind) {
        17 -> GlobalContext.current.get(Service::class)
        else -> throw IllegalArgumentException("kind $kind")
    }
}
