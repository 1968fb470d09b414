package app.network2;

import Ud.Flow;
import Ud.FlowCollector;
import Ud.f0_2;

import app.flow.SuspendBlock;

import qc.CoroutineSingletons;

public final class FlowEmitter implements Flow {

    public final int kind;

    public final f0_2 upstream;

    public FlowEmitter(f0_2 upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object c(FlowCollector collector, pc.Continuation continuation) {
        // kind selects the SuspendBlock variant: 0 uses 2, 1 uses 10, 2 uses 11, and any other
        // kind uses 12.
        switch (kind) {
            case 0: {
                SuspendBlock block = new SuspendBlock(collector, 2);
                // Upstream items go to the SuspendBlock wrapper, never to collector directly.
                this.upstream.c(block, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 1: {
                SuspendBlock block = new SuspendBlock(collector, 10);
                this.upstream.c(block, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            case 2: {
                SuspendBlock block = new SuspendBlock(collector, 11);
                this.upstream.c(block, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
            default: {
                SuspendBlock block = new SuspendBlock(collector, 12);
                this.upstream.c(block, continuation);
                return CoroutineSingletons.COROUTINE_SUSPENDED;
            }
        }
    }
}
