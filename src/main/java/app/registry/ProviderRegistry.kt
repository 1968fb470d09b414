/*
 * Routes a PlaybackSnapshot to a handler chosen by its runtime class. The registry holds one
 * DispatchEntry per class, each wrapping a FunctionAdapter3, and accept passes the snapshot and
 * visitor to ClassDispatcher.dispatch. All three public entry points end in that one dispatch
 * call. A class that fails to load when the registry is built gets no entry.
 */
package app.registry

import app.playable.PlaybackSnapshot
import app.visitor.ValueOperation
import dispatch.ClassDispatcher
import app.registry.Factory as AcceptAll
import events.BaseListener
import model.base.AbstractModel
import player.queue.FmRadioQueueState
import playlist.PlaylistQueueState
import queue.CommonQueueState
import radio.RadioQueueState
import wave.WaveQueueState

object ProviderRegistry {

    /**
     * Built once, when the object is first used. Entries are appended in the order written, so a
     * type whose class can't be loaded has no entry while the other types keep theirs.
     */
    val registry: ClassDispatcher = ClassDispatcher(28).apply {
        register<CommonQueueState>(FunctionAdapter3(VisitorDispatch(0)))
        register<RadioQueueState>(FunctionAdapter3(VisitorDispatch(1)))
        register<AbstractModel>(FunctionAdapter3(VisitorDispatch(2)))
        register<FmRadioQueueState>(FunctionAdapter3(VisitorDispatch(3)))
        register<BaseListener>(FunctionAdapter3(VisitorDispatch(4)))
        register<WaveQueueState>(FunctionAdapter3(ValueOperation(28)))
        register<PlaylistQueueState>(FunctionAdapter3(ValueOperation(29)))
    }

    init {
        // A second dispatcher with the suspending handlers; it is built but never kept.
        ClassDispatcher(28).apply {
            register<CommonQueueState>(FunctionAdapter3(QueueStateCollector(3, null, 3)))
            register<RadioQueueState>(FunctionAdapter3(QueueStateCollector(3, null, 4)))
            register<AbstractModel>(FunctionAdapter3(FmRadioQueueStateCollector(3, null, 0)))
            register<FmRadioQueueState>(FunctionAdapter3(FmRadioQueueStateCollector(3, null, 1)))
            register<BaseListener>(FunctionAdapter3(QueueStateCollector(3, null, 0)))
            register<WaveQueueState>(FunctionAdapter3(QueueStateCollector(3, null, 1)))
            register<PlaylistQueueState>(FunctionAdapter3(QueueStateCollector(3, null, 2)))
        }
    }

    @JvmStatic
    fun PlaybackSnapshot.accept(visitor: AcceptAll): Any? {
        // Returns whatever the dispatcher returns, unchanged; accept adds no handling of its own.
        return registry.dispatch(this, visitor)
    }

    /** [accept] in the two-argument form its Kotlin callers use. */
    @JvmStatic
    fun get(snapshot: PlaybackSnapshot, visitor: AcceptAll): Any? = snapshot.accept(visitor)

    /** [accept] as its callers outside this object write it, the snapshot first. */
    @JvmName("acceptSnapshot")
    fun accept(snapshot: PlaybackSnapshot, visitor: AcceptAll): Any? = get(snapshot, visitor)

    // Adds an entry for T unless its class cannot be loaded.
    private inline fun <reified T : Any> ClassDispatcher.register(adapter: FunctionAdapter3) {
        // T::class can throw when T names a class that is absent at runtime. Both error types
        // become null, so one missing type doesn't stop the whole object from being built.
        val kClass = try {
            T::class
        } catch (e: ClassNotFoundException) {
            null
        } catch (e: NoClassDefFoundError) {
            null
        }
        if (kClass != null) {
            (entries as ArrayList<DispatchEntry>).add(DispatchEntry(adapter, kClass))
        }
    }
}
