package app.network2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import app.flow.SuspendBlock;


/**
 * Wraps an upstream flow. Each collection wraps the downstream collector in a new SuspendBlock,
 * collects the upstream through that block, and returns whatever the upstream collect returns. The
 * kind fixed at construction only chooses the integer handed to that block: kinds 0, 1 and 2 pass
 * 2, 10 and 11.
 */
public final class FlowEmitter implements Flow {

    public final int kind;

    public final Flow upstream;

    public FlowEmitter(Flow upstream, int kind) {
        this.kind = kind;
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        switch (kind) {
            case 0: {
                SuspendBlock block = new SuspendBlock(collector, 2);
                return this.upstream.collect(block, continuation);
            }
            case 1: {
                SuspendBlock block = new SuspendBlock(collector, 10);
                return this.upstream.collect(block, continuation);
            }
            case 2: {
                SuspendBlock block = new SuspendBlock(collector, 11);
                return this.upstream.collect(block, continuation);
            }
            // Every other kind, negatives included, passes 12.
            default: {
                SuspendBlock block = new SuspendBlock(collector, 12);
                return this.upstream.collect(block, continuation);
            }
        }
    }
}
