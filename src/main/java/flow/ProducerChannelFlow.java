/*
 * ChannelFlow that runs a stored three-argument suspend block against an upstream flow when
 * collected. fuse copies the block and the upstream into a new instance with a fresh context,
 * capacity and overflow setting.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class ProducerChannelFlow<T> extends ChannelFlow<T> {
    public final SuspendLambda block;

    public ProducerChannelFlow(Function3 transform, Flow flow, CoroutineContext coroutineContext, int i10, int i11) {
        super(flow, coroutineContext, i10, i11);
        // The cast fails with ClassCastException unless transform is a SuspendLambda.
        this.block = (SuspendLambda) transform;
    }

    @Override // flow.ChannelFlow
    public final FusedFlow<T> fuse(CoroutineContext coroutineContext, int i10, int i11) {
        return new ProducerChannelFlow((Function3) this.block, this.flow, coroutineContext, i10, i11);
    }

    @Override // flow.ChannelFlow
    public final Object collectUpstream(FlowCollector flowCollector, Continuation continuation) {
        // coroutineScope returns only after the CollectBlock and any coroutines it starts have
        // finished, and a failure in one of them cancels the rest.
        Object objRunScoped = kotlinx.coroutines.CoroutineScopeKt.coroutineScope(new CollectBlock(this, flowCollector, null), continuation);
        return objRunScoped == CoroutineSingletons.COROUTINE_SUSPENDED ? objRunScoped : Unit.INSTANCE;
    }
}
