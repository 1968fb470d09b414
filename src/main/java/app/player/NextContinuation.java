/*
 * Keeps the handler and resumed result of a suspended handleNext call; k stores that result, flags
 * label, and calls handleNext again with a new NextCommand context, passing itself back.
 */
package app.player;

import execution.ExecutionContext;

import rc.c_2;

/** Saved state for a suspended WaveQueueCommandHandler.handleNext. */
public final class NextContinuation extends c_2 {

    public final WaveQueueCommandHandler handler;
    public Object result;
    public int label;

    public NextContinuation(WaveQueueCommandHandler handler, c_2 continuation) {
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
        return handler.handleNext(NextCommand.INSTANCE, new ExecutionContext(null), this);
    }
}
