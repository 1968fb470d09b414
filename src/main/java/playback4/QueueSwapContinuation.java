/*
 * Keeps the paused state of CommandCollector.emit, saving the collector and the playback command
 * being handled so the emission can resume.
 */
package playback4;

import model.PlaybackCommand;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueSwapContinuation extends ContinuationImpl {
    public CommandCollector L$0;
    public PlaybackCommand L$1;
    public Object result;
    public int label;
    public final CommandCollector this$0;

    public QueueSwapContinuation(CommandCollector handleCommandVar, Continuation continuation) {
        super(continuation);
        this.this$0 = handleCommandVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label as a resume marker, then hands this frame back to emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
