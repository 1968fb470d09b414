/*
 * Keeps the paused state of PlaybackQueueStateOwner.prepareAndPlay, saving five references, a
 * mutex and two flags so the call can resume.
 */
package playback4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueMergeContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public Object L$2;
    public Object L$3;
    public Object L$4;
    public kotlinx.coroutines.sync.Mutex L$5;
    public boolean Z$0;
    public boolean Z$1;
    public Object result;
    public int label;
    public final PlaybackQueueStateOwner this$0;

    public QueueMergeContinuation(PlaybackQueueStateOwner cachedItemClickBlock, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cachedItemClickBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks a resume before prepareAndPlay is re-entered with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.prepareAndPlay(null, null, false, null, this);
    }
}
