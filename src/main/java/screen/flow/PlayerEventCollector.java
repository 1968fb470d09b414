/*
 * Suspend lambda that handles one PlaybackProvider event and turns position jumps into media3
 * listener callbacks. create stores the event on a fresh instance sharing the same StoreHolder,
 * and invoke runs its body at once. Replay and SeekTo each tell every registered Player.Listener
 * about a position discontinuity, built from the holder's timeline and current item index. Eight
 * other event types are accepted with no callback, and anything else throws.
 */
package screen.flow;

import app.cache.UnknownBuildTypeException;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import androidx.media3.common.Player.Listener;
import androidx.media3.common.Player.PositionInfo;
import androidx.media3.common.Timeline;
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
import app.results.Coroutines;

import java.util.concurrent.CopyOnWriteArrayList;

public final class PlayerEventCollector extends SuspendLambda implements Function2<Object, Object, Object> {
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
        // The event must be a PlaybackProvider or null; any other type fails this cast with
        // ClassCastException.
        PlaybackProvider playbackProvider = (PlaybackProvider) this.event;
        if (playbackProvider instanceof Replay) {
            StoreHolder storeHolder = this.player;
            // Timeline and index are read once, so both positions below describe the same item.
            // For example, a replay at position 42000 gives old 42000 and new 0 in that item.
            Timeline timeline = storeHolder.getTimeline();
            int currentIndex = storeHolder.getCurrentIndex();
            PositionInfo oldPosition = StoreHolder.toPosition(storeHolder, timeline, ((Replay) playbackProvider).getCurrentPosition(), currentIndex);
            PositionInfo newPosition = StoreHolder.toPosition(storeHolder, timeline, 0L, currentIndex);
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a listener that adds or
            // removes listeners in its callback does not disturb this loop.
            for (Listener listener: (CopyOnWriteArrayList<Listener>) storeHolder.listeners) {
                // Reason 1 is media3's DISCONTINUITY_REASON_SEEK, so listeners see a replay as a
                // seek back to the start.
                listener.onPositionDiscontinuity(oldPosition, newPosition, 1);
            }
        } else if (playbackProvider instanceof SeekTo) {
            StoreHolder storeHolder2 = this.player;
            Timeline timeline2 = storeHolder2.getTimeline();
            int currentIndex2 = storeHolder2.getCurrentIndex();
            PositionInfo oldPosition2 = StoreHolder.toPosition(storeHolder2, timeline2, ((SeekTo) playbackProvider).getCurrentPosition(), currentIndex2
            );
            // Unlike Replay, the new position is the requested seek target rather than 0. For
            // example, current 10000 and seek 30000 give old 10000 and new 30000.
            PositionInfo newPosition2 = StoreHolder.toPosition(storeHolder2, timeline2, ((SeekTo) playbackProvider).getSeekPosition(), currentIndex2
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
            // Reached for null and for any event type not listed, since instanceof is false for
            // null.
            throw new UnknownBuildTypeException(0);
        }
        return Unit.INSTANCE;
    }
}
