package app.registry

import app.playable.Identifiable
import lookup.HandlerMap

/** The entity registry ([Registry.converters]): hands an entity to the [Visitor] method of its kind. */
@JvmField
val entityDispatcher: HandlerMap = Registry.converters

fun Identifiable.accept(visitor: Visitor): Any? = entityDispatcher.dispatch(this, visitor)
