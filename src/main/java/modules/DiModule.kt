package modules

import app.di2.ModuleBuilder

/** A module: installing it runs its definition on the builder. */
open class DiModule(val definition: (ModuleBuilder) -> Unit)
