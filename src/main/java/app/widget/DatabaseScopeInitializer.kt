package app.widget

import app.di2.DiContainer
import app.di2.ModuleBuilder

/** Adds the storage scope's bindings to [builder] for the scope of [container]. */
fun interface DatabaseScopeInitializer {
    operator fun invoke(builder: ModuleBuilder, container: DiContainer)
}
