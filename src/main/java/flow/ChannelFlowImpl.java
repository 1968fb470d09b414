/*
 * ChannelFlow that wraps an upstream flow and collects it straight into the given collector. fuse
 * rebuilds it over the same upstream with a new context, capacity and overflow setting.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ChannelFlowImpl<T> extends ChannelFlow<T> {

    // bits of the mask select the defaults for context, capacity and overflow mode
    public ChannelFlowImpl(Flow flow, CoroutineContext context, int i10, int i11, int i12) {
        // For example, i12 = 6 sets the bits for 2 and 4, which gives EmptyCoroutineContext and
        // capacity -3 while i11 is kept as passed.
        super(flow, (i12 & 2) != 0 ? EmptyCoroutineContext.INSTANCE : context, (i12 & 4) != 0 ? -3 : i10, (i12 & 8) != 0 ? 1 : i11);
    }

    @Override // flow.ChannelFlow
    public final FusedFlow<T> fuse(CoroutineContext coroutineContext, int i10, int i11) {
        return new ChannelFlowImpl(this.flow, coroutineContext, i10, i11);
    }

    @Override // flow.ChannelFlow
    public final Flow<T> getFlow() {
        return this.flow;
    }

    @Override // flow.ChannelFlow
    public final Object collectUpstream(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.flow.collect(flowCollector, continuation);
        // When collect suspended, the suspension marker is passed through; otherwise completion is
        // reported as Unit.
        return objCollect == CoroutineSingletons.COROUTINE_SUSPENDED ? objCollect : Unit.INSTANCE;
    }

    public ChannelFlowImpl(Flow flow, CoroutineContext coroutineContext, int i10, int i11) {
        super(flow, coroutineContext, i10, i11);
    }
}
