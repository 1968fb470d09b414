/*
 * Keeps the handler and resumed result of a suspended handlePrev call; k stores that result, flags
 * label, and calls handlePrev again with a new PrevCommand context, passing itself back.
 */
package app.player;

import execution.ExecutionContext;

import rc.c_2;

/** Saved state for a suspended WaveQueueCommandHandler.handlePrev. */
public final class PrevContinuation extends c_2 {

    public final WaveQueueCommandHandler handler;
    public Object result;
    public int label;

    public PrevContinuation(WaveQueueCommandHandler handler, c_2 continuation) {
        super(continuation);
        this.handler = handler;
    }

    /**
     * ORing in Integer.MIN_VALUE sets only the sign bit of label and keeps its other bits; each
     * resume builds a fresh ExecutionContext from null.
     */
    @Override
    public final Object k(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return handler.handlePrev(PrevCommand.INSTANCE, new ExecutionContext(null), this);
    }
}
