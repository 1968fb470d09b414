/*
 * Keeps the paused state of SuspendBlock.emit so the emission can carry on once resumed.
 */
package playback4;

import app.flow.SuspendBlock;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final SuspendBlock this$0;

    public QueueClearContinuation(SuspendBlock forEachSuspend, Continuation continuation) {
        super(continuation);
        this.this$0 = forEachSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The resumed result is stored and the sign bit of label is set to mark a resume before
        // emit runs again.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
