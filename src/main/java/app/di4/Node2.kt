package app.di4

import app.di2.ModuleBuilder

/**
 * The last module ServiceBindings installs into the integration's graph. What it binds is not told
 * by its caller (only its kind, 1), so installing it adds no bindings.
 */
class Node2(@JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        receiver as ModuleBuilder
        return Unit
    }
}
