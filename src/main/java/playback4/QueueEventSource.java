/*
 * Adapts a shared flow into a flow that wraps each collector in a SuspendBlock before collecting
 * the source, with kind choosing the wrapper variant.
 */
package playback4;

import app.flow.SuspendBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.SharedFlow;

public final class QueueEventSource implements Flow {
    // Picks the collector variant passed to SuspendBlock
    public final int kind;
    /**
     * The source shared flow; every collect call subscribes to it anew.
     */
    public final SharedFlow $this_unsafeFlow$inlined;

    public QueueEventSource(SharedFlow q_2, int kind) {
        this.kind = kind;
        this.$this_unsafeFlow$inlined = q_2;
    }

    @Override
    public final Object collect(FlowCollector localBroadcastConfigProgressFlowCollectVar, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    SuspendBlock suspendBlock = new SuspendBlock(localBroadcastConfigProgressFlowCollectVar, 26);
                    // SharedFlow.collect never completes normally, so it either suspends or
                    // throws, and the suspension marker is returned in every case.
                    this.$this_unsafeFlow$inlined.collect(suspendBlock, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            default:
                {
                    // Any kind other than 0 uses variant 27.
                    SuspendBlock suspendBlock = new SuspendBlock(localBroadcastConfigProgressFlowCollectVar, 27);
                    this.$this_unsafeFlow$inlined.collect(suspendBlock, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
        }
    }
}
