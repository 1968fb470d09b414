package lookup

import app.registry.DispatchEntry
import app.registry.FunctionAdapter3
import dispatch.ClassDispatcher
import kotlin.reflect.KClass

/**
 * The class-keyed handler table the registries fill in their static initializers: each key is a
 * supplier of the class its handler serves, and [process] runs the handler of the first class, in
 * the order added, that the target is an instance of.
 */
class HandlerMap(capacity: Int) {
    private val dispatcher = ClassDispatcher(capacity)

    fun add(type: () -> Any?, handler: (Any?, Any?) -> Any?) {
        dispatcher.entries.add(DispatchEntry(FunctionAdapter3(handler), type() as KClass<*>))
    }

    fun process(target: Any, visitor: Any?): Any? = dispatcher.dispatch(target, visitor)

    /** [add], as the id and playable registries fill it. */
    fun put(type: () -> Any?, handler: (Any?, Any?) -> Any?) = add(type, handler)

    /** [process], as the id and playable registries call it. */
    fun resolve(target: Any, visitor: Any?): Any? = process(target, visitor)
}
