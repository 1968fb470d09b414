package app.integration

import app.di2.ContainerLookup
import app.di2.DiContainer

/**
 * The music integration's own graph: the track, lyrics and playback services live here, apart from
 * the application's. Its scope stays null until the integration initializes it with its modules.
 */
class IntegrationGraph {
    @JvmField
    val container = object : DiContainer(false) {}

    @JvmField
    val injector = ContainerLookup(container)
}
