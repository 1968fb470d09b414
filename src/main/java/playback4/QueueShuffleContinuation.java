/*
 * Keeps the paused state of EventCollector.emit, saving the collector and the playback event being
 * handled so the emission can resume.
 */
package playback4;

import event.PlaybackEvent;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueShuffleContinuation extends ContinuationImpl {
    public EventCollector L$0;
    public PlaybackEvent L$1;
    public Object result;
    public int label;
    public final EventCollector this$0;

    public QueueShuffleContinuation(EventCollector playbackEventCollectorVar, Continuation continuation) {
        super(continuation);
        this.this$0 = playbackEventCollectorVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume before this frame is handed back to emit.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
