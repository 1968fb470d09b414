package app.registry

import kotlin.reflect.KClass

/** A [ClassDispatcher][dispatch.ClassDispatcher] entry: the handler for targets of [type]. */
class DispatchEntry(@JvmField val handler: FunctionAdapter3, @JvmField val type: KClass<*>)
