package app.modules

import app.di2.ModuleBuilder
import modules.DiModule

/**
 * A module made from a module body (EventContext, DiModuleLambda, DefinitionFactory kinds …):
 * installing it invokes the body with the builder. Every caller passes 12 as [flags]; nothing
 * reads it.
 */
class ModuleInstaller(@JvmField val flags: Int, body: (Any?) -> Any?) :
    DiModule({ builder: ModuleBuilder -> body(builder) })
