package di

import app.di2.ContainerLookup
import app.di2.GlobalContext

/**
 * A screen host's component (ViewModelHost): the dependencies it was made with, and the scope its
 * view models' inputs are resolved from, null until the application's graph is built.
 */
class ScopeComponent(@JvmField val dependencies: Any?) {
    val scope: ContainerLookup? get() = GlobalContext.current.scope
}
