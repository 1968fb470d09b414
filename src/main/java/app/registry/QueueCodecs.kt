/*
 * Fills a registry with eleven key factories, each paired with a ValueOperation, and lets a
 * QueueSource be resolved against it. Ten keys are FmRadioLazyFactory instances with modes 20
 * through 29, and one is ServiceFactory(0).
 */
package app.registry

import lookup.HandlerMap as Registry
import app.playable.ContentId as QueueSource
import app.registry.Resolver as QueueSourceVisitor
import fmradio.FmRadioLazyFactory
import app.visitor.ValueOperation

@JvmField
val queueSourceRegistry: Registry = Registry(28).apply {
    put(FmRadioLazyFactory(20), ValueOperation(2))
    put(FmRadioLazyFactory(22), ValueOperation(4))
    put(FmRadioLazyFactory(23), ValueOperation(5))
    put(FmRadioLazyFactory(24), ValueOperation(6))
    put(FmRadioLazyFactory(26), ValueOperation(7))
    put(FmRadioLazyFactory(25), ValueOperation(8))
    put(FmRadioLazyFactory(27), ValueOperation(9))
    put(FmRadioLazyFactory(28), ValueOperation(10))
    put(FmRadioLazyFactory(29), ValueOperation(11))
    put(ServiceFactory(0), ValueOperation(1))
    put(FmRadioLazyFactory(21), ValueOperation(3))
}

/**
 * Passes the receiver and the possibly null visitor straight to resolve, so any lookup rule lives
 * in the registry.
 */
fun QueueSource.accept(visitor: QueueSourceVisitor?): Any? =
    queueSourceRegistry.resolve(this, visitor)
