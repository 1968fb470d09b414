package app.player5

import app.di2.ModuleBuilder

/** Adds the bindings of [AppBindingsModule] to a module. */
fun interface AppBindingsModuleFactory {
    operator fun invoke(builder: ModuleBuilder)
}
