/*
 * FlowCollector that sends each emitted value into a ProducerScope's channel, so upstream values
 * reach whoever receives from that channel.
 */
package flow;

import kotlinx.coroutines.channels.ProducerScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector implements FlowCollector {
    public final ProducerScope target;

    public ForwardingCollector(ProducerScope target) {
        this.target = target;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // send can suspend while the channel has no room. In that case the marker goes back to the
        // caller; otherwise Unit is returned.
        Object objEmit = this.target.send(obj, continuation);
        return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.INSTANCE;
    }
}
