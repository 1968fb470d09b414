package app.di2

import scopes.ScopeConfig

/** The container's scope over the configured bindings; eager (1) resolves them all at start. */
class DefaultScope(config: ScopeConfig, val eager: Int) : BindingScope(config) {

    override val bindings: Map<TypeSpec, Binding> = config.bindings

    init {
        if (eager == 1) start()
    }

    override fun start() {
        bindings.keys.forEach { get<Any?>(it) }
    }

    override fun dispose() {}
}
