package app.registry

import app.playable.Identifiable
import lookup.HandlerMap

/** Hands an entity to the [Visitor] method of its kind, through the entity registry it is given. */
class EntityDispatcher(private val registry: HandlerMap) {
    fun dispatch(target: Any, visitor: Visitor): Any? = registry.resolve(target, visitor)
}

/** The entity registry ([Registry.converters]). */
@JvmField
val entityDispatcher = EntityDispatcher(Registry.converters)

fun Identifiable.accept(visitor: Visitor): Any? = entityDispatcher.dispatch(this, visitor)
