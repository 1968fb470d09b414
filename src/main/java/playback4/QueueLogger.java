/*
 * Logs each playback state, queue state or usage event it collects, as picked by kind, and returns
 * Unit without suspending. Three shared instances cover the three kinds.
 */
package playback4;

import logging.Logger;
import app.playback4.PlaybackState;
import app.playable.UsageEvent;
import app.playable.QueueState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class QueueLogger implements FlowCollector {
    public static final QueueLogger PLAYBACK_STATE = new QueueLogger(2);
    public static final QueueLogger QUEUE_STATE = new QueueLogger(1);
    public static final QueueLogger USAGE = new QueueLogger(0);
    // Selects which value type is logged
    public final int kind;

    public QueueLogger(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // A value of the wrong type for the kind throws ClassCastException; a null value is logged
        // as null.
        switch (kind) {
            case 0:
                {
                    UsageEvent value = (UsageEvent) obj;
                    // Usage events use the tag of PlaybackQueueStateOwner, and both other kinds
                    // use the tag of PlaybackStateOwner; all of them log at level 2.
                    Logger.log(2, PlaybackQueueStateOwner.TAG, "queueUsageEvent=" + value, null);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    QueueState value = (QueueState) obj;
                    Logger.log(2, PlaybackStateOwner.TAG, "queueState=" + value, null);
                    return Unit.INSTANCE;
                }
            default:
                {
                    PlaybackState value = (PlaybackState) obj;
                    Logger.log(2, PlaybackStateOwner.TAG, "playbackState=" + value, null);
                    return Unit.INSTANCE;
                }
        }
    }
}
