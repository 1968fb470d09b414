/*
 * Adapts a state flow into a flow that wraps each collector in a SuspendBlock before collecting
 * the source, with kind choosing the wrapper variant.
 */
package playback4;

import app.flow.SuspendBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

public final class QueueDispatcher implements Flow {
    // Picks the collector variant passed to SuspendBlock
    public final int kind;
    /**
     * The source state flow; every collect call subscribes to it anew.
     */
    public final StateFlow $this_unsafeFlow$inlined;

    public QueueDispatcher(StateFlow flowDebugInfoVar, int kind) {
        this.kind = kind;
        this.$this_unsafeFlow$inlined = flowDebugInfoVar;
    }

    @Override
    public final Object collect(FlowCollector localBroadcastConfigProgressFlowCollectVar, Continuation continuation) {
        switch (kind) {
            case 0:
                {
                    SuspendBlock suspendBlock = new SuspendBlock(localBroadcastConfigProgressFlowCollectVar, 23);
                    // StateFlow.collect never completes normally, so it either suspends or throws,
                    // and the suspension marker is returned in every case.
                    this.$this_unsafeFlow$inlined.collect(suspendBlock, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
            default:
                {
                    // Any kind other than 0 uses variant 24.
                    SuspendBlock suspendBlock = new SuspendBlock(localBroadcastConfigProgressFlowCollectVar, 24);
                    this.$this_unsafeFlow$inlined.collect(suspendBlock, continuation);
                    return CoroutineSingletons.COROUTINE_SUSPENDED;
                }
        }
    }
}
