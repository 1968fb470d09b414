/*
 * Keeps the paused state of PlaybackQueueStateOwner.releaseQueue and saves two references, a mutex
 * and an int across the pause.
 */
package playback4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueRefreshContinuation extends ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public kotlinx.coroutines.sync.Mutex L$2;
    public int I$0;
    public Object result;
    public int label;
    public final PlaybackQueueStateOwner this$0;

    public QueueRefreshContinuation(PlaybackQueueStateOwner cachedItemClickBlock, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = cachedItemClickBlock;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label to mark a resume, then re-enters releaseQueue with this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.releaseQueue(this);
    }
}
