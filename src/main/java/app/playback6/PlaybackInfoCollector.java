/*
 * Records the FM radio stream of the current queue item each time a queue result is handed in, and
 * writes it into the holder's value holder. invoke binds the result to a fresh instance through
 * create and runs invokeSuspend on it at once. invokeSuspend does not suspend and returns Unit.
 */
package app.playback6;

import app.playaudio.ValueHolder;
import app.playable.PlaybackSnapshot;
import app.queue2.QueueResult;
import app.queue2.ReadyState;

import fmradio.FmRadioPlayable;
import fmradio.FmRadioStream;
import player.queue.FmRadioQueueState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PlaybackInfoCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The queue result bound by create; invokeSuspend reads it back.
     */
    public Object L$0;
    public final PlaybackInfoHolder $holder;

    public PlaybackInfoCollector(PlaybackInfoHolder playbackInfoHolderVar, Continuation continuation) {
        super(2, continuation);
        this.$holder = playbackInfoHolderVar;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlaybackInfoCollector playbackInfoCollector = new PlaybackInfoCollector(this.$holder, continuation);
        playbackInfoCollector.L$0 = obj;
        return playbackInfoCollector;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlaybackInfoCollector) create((QueueResult) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        QueueResult queueResult = (QueueResult) this.L$0;
        // Any result other than a ready state returns without a write, so the last stored stream
        // stays.
        if (queueResult instanceof ReadyState) {
            ValueHolder valueHolder = this.$holder.valueHolder;
            PlaybackSnapshot playbackSnapshot = ((ReadyState) queueResult).getQueueState();
            // Stays null when the snapshot is not FM radio queue state or has no current item, so
            // those cases clear the stored stream.
            FmRadioStream fmRadioStream = null;
            FmRadioQueueState fmRadioQueueState;
            if (playbackSnapshot instanceof FmRadioQueueState) {
                fmRadioQueueState = (FmRadioQueueState) playbackSnapshot;
            } else {
                fmRadioQueueState = null;
            }
            if (fmRadioQueueState != null) {
                FmRadioPlayable fmRadioPlayable = fmRadioQueueState.current;
                if (fmRadioPlayable != null) {
                    fmRadioStream = fmRadioPlayable.getFmRadioStream();
                }
            }
            // Written on every ready state, even when the stream is unchanged.
            valueHolder.first = fmRadioStream;
        }
        return Unit.INSTANCE;
    }
}
