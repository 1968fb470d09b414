/*
 * Keeps the paused state of PlayerStateOwner.setRepeatMode and saves the owner and a playback
 * speed across the pause.
 */
package playback4;

import app.playable.PlaybackSpeed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueueAddContinuation extends ContinuationImpl {
    public PlayerStateOwner L$0;
    public PlaybackSpeed L$1;
    public Object result;
    public int label;
    public final PlayerStateOwner this$0;

    public QueueAddContinuation(PlayerStateOwner playbackStateReducerVar, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = playbackStateReducerVar;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit of label set as a resume marker, setRepeatMode is re-entered using
        // this frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.setRepeatMode(null, this);
    }
}
