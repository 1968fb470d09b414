/*
 * Keeps the paused state of PlaybackTracker.track and saves the tracker, a flow collector, a
 * playback progress, a boxed Long and a primitive long, so tracking can resume where it stopped.
 */
package playback4;

import app.playable.PlaybackProgress;
import app.tracking.PlaybackTracker;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.FlowCollector;

public final class QueueSnapshotContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public PlaybackTracker L$0;
    public FlowCollector L$1;
    public PlaybackProgress L$2;
    public Long L$3;
    public long J$0;
    public final PlaybackTracker this$0;

    public QueueSnapshotContinuation(PlaybackTracker playbackTracker, Continuation continuation) {
        super(continuation);
        this.this$0 = playbackTracker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume, then re-enters track with this frame and
        // the stored result.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.track(null, this);
    }
}
