package screen.flow;

import app.cache.UnknownBuildTypeException;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import app.coroutine3.SuspendLambda;
import app.function.Function2;
import app.matrix.Listener;
import app.matrix.Sized;
import app.matrix.Timeline;
import app.playable.Pause;
import app.playable.PlaybackProvider;
import app.playable.Play;
import app.playable.Prepare;
import app.playable.Replay;
import app.playable.SeekTo;
import app.playable.SetPlaybackSpeed;
import app.playable.SetPlaybackVolume;
import app.playable.Stop;
import app.playable.Suspend;
import app.playable.Unsuspend;
import app.result.Coroutines;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Reacts to one PlaybackProvider event, turning Replay and SeekTo into position-discontinuity
 * callbacks on the player's listeners.
 */
public final class PlayerEventCollector extends SuspendLambda implements Function2 {
    public Object event;

    public final StoreHolder player;

    public PlayerEventCollector(Continuation continuation, StoreHolder storeHolder) {
        super(2, continuation);
        this.player = storeHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PlayerEventCollector playerEventCollector = new PlayerEventCollector(continuation, this.player);
        playerEventCollector.event = obj;
        return playerEventCollector;
    }

    /**
     * Runs the body at once on a fresh copy holding this event and returns Unit, so it never
     * suspends.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        PlayerEventCollector playerEventCollector = (PlayerEventCollector) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        playerEventCollector.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Coroutines.throwOnFailure(obj);
        PlaybackProvider playbackProvider = (PlaybackProvider) this.event;
        if (playbackProvider instanceof Replay) {
            StoreHolder storeHolder = this.player;
            // The timeline and index are read once, so the old and new positions describe the same
            // item.
            Timeline timeline = storeHolder.getTimeline();
            int currentIndex = storeHolder.getCurrentIndex();
            // Replay reports a jump from the event's position back to 0 in the current item, for
            // example 42000 to 0.
            Sized oldPosition = StoreHolder.toPosition(storeHolder, timeline, ((Replay) playbackProvider).currentPosition, currentIndex);
            Sized newPosition = StoreHolder.toPosition(storeHolder, timeline, 0L, currentIndex);
            // The copy-on-write list is iterated as a snapshot, so a listener may add or remove
            // listeners during its callback.
            for (Listener listener: (CopyOnWriteArrayList<Listener>) storeHolder.listeners) {
                listener.onPositionDiscontinuity(oldPosition, newPosition, 1);
            }
        } else if (playbackProvider instanceof SeekTo) {
            StoreHolder storeHolder2 = this.player;
            Timeline timeline2 = storeHolder2.getTimeline();
            int currentIndex2 = storeHolder2.getCurrentIndex();
            Sized oldPosition2 = StoreHolder.toPosition(storeHolder2, timeline2, ((SeekTo) playbackProvider).currentPosition, currentIndex2
            );
            Sized newPosition2 = StoreHolder.toPosition(storeHolder2, timeline2, ((SeekTo) playbackProvider).seekPosition, currentIndex2
            );
            for (Listener listener: (CopyOnWriteArrayList<Listener>) storeHolder2.listeners) {
                listener.onPositionDiscontinuity(oldPosition2, newPosition2, 1);
            }
        } else if (!(playbackProvider instanceof SetPlaybackVolume)
            && !(playbackProvider instanceof SetPlaybackSpeed)
            && !(playbackProvider instanceof Pause)
            && !(playbackProvider instanceof Play)
            && !(playbackProvider instanceof Prepare)
            && !(playbackProvider instanceof Stop)
            && !(playbackProvider instanceof Suspend)
            && !(playbackProvider instanceof Unsuspend)) {
            throw new UnknownBuildTypeException(0);
        }
        return Unit.INSTANCE;
    }
}
