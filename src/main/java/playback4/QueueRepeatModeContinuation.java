/*
 * Keeps the paused state of EventCollector.emit, saving the collector and the queue state being
 * handled so the emission can resume.
 */
package playback4;

import app.playable.QueueState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueRepeatModeContinuation extends ContinuationImpl {
    public EventCollector L$0;
    public QueueState L$1;
    public Object result;
    public int label;
    public final EventCollector this$0;

    public QueueRepeatModeContinuation(EventCollector playbackEventCollectorVar, Continuation continuation) {
        super(continuation);
        this.this$0 = playbackEventCollectorVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label as a resume marker, then hands this frame back to emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
