package app.media4

import app.di.FactoryHolder
import app.command.ExecutorEntry
import app.command.FlowCommandExecutor
import app.command.QueueCommandExecutor
import app.command.SimpleCommandExecutor
import app.di.InitializerHolder
import kotlin.reflect.KClass

/** A holder of one [value] and the services read beside it. */
class Attributes(@JvmField val value: Any?) {
    /** A Lazy of the InputMethodManager that serves [value] as a View. */
    @JvmField
    var inputMethodManager: Any? = null
    /** The holder of the software keyboard controller. */
    @JvmField
    var keyboardHolder: Any? = null
    /** The type-parameter upper-bound eraser tasks.Action resolves with. */
    @JvmField
    var resolver: Any? = null
    /** The factories registered per type (PlaybackUtils.registerFactory). */
    @JvmField
    val factories = HashMap<KClass<*>, FactoryHolder>()
    /** The initializers registered per type (PlaybackUtils.registerInitializer). */
    @JvmField
    val initializers = HashMap<KClass<*>, InitializerHolder>()
    /** The queue-command executors registered per command class (CommandBus.runCommand). */
    @JvmField
    val queueExecutors = HashMap<KClass<*>, ExecutorEntry<QueueCommandExecutor>>()
    /** The simple-command executors registered per command class (CommandBus.handleCommand). */
    @JvmField
    val simpleExecutors = HashMap<KClass<*>, ExecutorEntry<SimpleCommandExecutor>>()
    /** The flow-command executors registered per command class (CommandBus.runFlow). */
    @JvmField
    val flowExecutors = HashMap<KClass<*>, ExecutorEntry<FlowCommandExecutor>>()
}
