@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package flow

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * kotlinx.coroutines' channel flow over an upstream flow, in the form its compiled subclasses
 * take: the buffer overflow mode is BufferOverflow's ordinal, and collecting upstream is a call
 * with an explicit continuation.
 */
abstract class ChannelFlow<T>(flow: Flow<T>, context: CoroutineContext, capacity: Int, onBufferOverflow: Int) :
    ChannelFlowOperator<T, T>(flow, context, capacity, BufferOverflow.entries[onBufferOverflow]), FusedFlow<T> {

    abstract fun fuse(context: CoroutineContext, capacity: Int, onBufferOverflow: Int): FusedFlow<T>

    abstract fun collectUpstream(collector: FlowCollector<*>, continuation: Continuation<*>): Any?

    /** The upstream flow when this one does nothing but buffer or move it to another context, else null. */
    open fun getFlow(): Flow<T>? = null

    fun upstream(): Flow<Any?> = flow

    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        fuse(context, capacity, onBufferOverflow.ordinal) as ChannelFlow<T>

    override fun dropChannelOperators(): Flow<T>? = getFlow()

    override suspend fun flowCollect(collector: FlowCollector<T>) =
        suspendCoroutineUninterceptedOrReturn<Unit> { collectUpstream(collector, it) }
}
