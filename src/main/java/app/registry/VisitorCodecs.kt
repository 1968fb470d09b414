/*
 * Fills a registry with six pairs, keys ServiceFactory modes 1 to 6 with ValueOperation modes 12
 * to 17, and lets a QueueDescriptor resolve itself against it with a visitor that here is
 * non-null.
 */
package app.registry

import lookup.HandlerMap as Registry
import app.playable.Playable as QueueDescriptor
import app.registry.Converter as QueueDescriptorVisitor
import app.visitor.ValueOperation

@JvmField
val queueDescriptorRegistry: Registry = Registry(28).apply {
    put(ServiceFactory(1), ValueOperation(14))
    put(ServiceFactory(4), ValueOperation(15))
    put(ServiceFactory(5), ValueOperation(16))
    put(ServiceFactory(6), ValueOperation(17))
    put(ServiceFactory(2), ValueOperation(12))
    put(ServiceFactory(3), ValueOperation(13))
}

fun QueueDescriptor.accept(visitor: QueueDescriptorVisitor): Any? =
    queueDescriptorRegistry.resolve(this, visitor)
