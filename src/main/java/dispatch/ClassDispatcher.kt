package dispatch

import app.registry.DispatchEntry

/**
 * Sends a target and a visitor to the handler registered for the target's class: the first entry,
 * in registration order, whose class the target is an instance of.
 */
class ClassDispatcher(capacity: Int) {

    @JvmField
    val entries: MutableList<DispatchEntry> = ArrayList(capacity)

    fun dispatch(target: Any, visitor: Any?): Any? {
        val entry = entries.firstOrNull { it.type.isInstance(target) }
            ?: throw IllegalArgumentException("No handler for ${target.javaClass.name}")
        return entry.handler.invoke(target, visitor, null)
    }
}
