package app.player5

import app.di2.ContainerLookup
import app.di2.DiContainer

/** The player's DI container; scope looks its parts up by class once it is initialized. */
class PlayerDependencies(container: DiContainer) {
    private val lookup = ContainerLookup(container)

    val scope: ContainerLookup? get() = lookup.scope
}
