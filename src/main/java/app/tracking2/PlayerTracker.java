package app.tracking2;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dispatch.EventSink;
import app.masking.Masker;
import app.registry.EventTypeRegistry;
import kotlin.Unit;
import ru.yandex.video.data.VideoType;
import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.impl.tracking.data.PlayerState;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventDefault;
import ru.yandex.video.player.impl.tracking.event.EventType;
import ru.yandex.video.player.impl.tracking.event.StateBasedEventData;
import stats.EventStats;
import video.SourceHeaders;
import video.VideoSource;

/**
 * The player's tracking: builds the events its jobs send, and holds what they share (the sink,
 * the send mode, the source last loaded or set, the header lookup, config encoder and masker).
 * In the build methods a null argument takes its default; the trailing int is the compiled
 * default mask and is not read.
 */
public final class PlayerTracker {
    public final EventSink eventSink;
    public final boolean syncMode;
    public final boolean async;
    public final EventStats stats = new EventStats();
    public final EventTypeRegistry registry = new EventTypeRegistry();
    public final Masker masker;
    public final SourceHeaders headers;
    public final Object encoderProvider;
    public VideoSource source;
    public VideoSource videoSource;
    /** Where a stall report reads the player's state (DispatchRunnable kind 13); set by the player's owner. */
    public StateSupplier stateSupplier;
    /** Sends a stall as a STALLED event, in the tracker's send mode. */
    public final StalledReporter reporter = (state, stalled) ->
            new SendStalled(null, this, state, stalled, null).invokeSuspend(Unit.INSTANCE);

    /** Gives the player's state as it is now. */
    public interface StateSupplier {
        PlayerState currentState();
    }

    /** Reports a stall of the player in the given state. */
    public interface StalledReporter {
        void report(PlayerState state, StalledState stalled);
    }

    public PlayerTracker(EventSink eventSink, boolean syncMode, Masker masker, SourceHeaders headers,
            Object encoderProvider) {
        this.eventSink = eventSink;
        this.syncMode = syncMode;
        this.async = !syncMode;
        this.masker = masker;
        this.headers = headers;
        this.encoderProvider = encoderProvider;
    }

    public static EventDefault buildEvent(PlayerTracker tracker, Event event, Long timestamp,
            VideoType videoType, EventType type, Object data, EventContext extras, int mask) {
        return buildNamedEvent(tracker, event.getEventName(), videoType, type, data, extras, mask, timestamp);
    }

    public static EventDefault buildEvent$default(PlayerTracker tracker, Event event, Long timestamp,
            VideoType videoType, EventType type, Object data, EventContext extras, int mask) {
        return buildEvent(tracker, event, timestamp, videoType, type, data, extras, mask);
    }

    public static EventDefault buildNamedEvent(PlayerTracker tracker, String name, VideoType videoType,
            EventType type, Object data, EventContext extras, int mask) {
        return buildNamedEvent(tracker, name, videoType, type, data, extras, mask, null);
    }

    public static EventDefault buildEndEvent$default(PlayerTracker tracker, String name, VideoType videoType,
            EventType type, Object data, EventContext extras, int mask) {
        return buildNamedEvent(tracker, name, videoType, type, data, extras, mask, null);
    }

    private static EventDefault buildNamedEvent(PlayerTracker tracker, String name, VideoType videoType,
            EventType type, Object data, EventContext extras, int mask, Long timestamp) {
        return new EventDefault(name, type != null ? type : EventType.EVENT, videoType, data,
                timestamp != null ? timestamp : System.currentTimeMillis(),
                extras != null ? extras.values : null);
    }

    public static StateBasedEventData buildStateData(PlayerState state) {
        return new StateBasedEventData(state);
    }

    /** A STALLED or STALLED_END event: the state snapshot and the stall's reason, id and durations. */
    public static EventDefault buildStalledEvent(PlayerTracker tracker, Event event, PlayerState state,
            StalledState stalled, EventContext extras) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("state", buildStateData(state));
        data.put("stalled", stalled);
        return buildEvent(tracker, event, null, state.getVideoType(), null, data, extras, 10);
    }

    /** Whether a renderer error ends playback: all do but a detected frame drop. */
    public static boolean isFatal(PlayerTracker tracker, PlaybackException error) {
        return !(error instanceof PlaybackException.FrameDropDetected);
    }

    /** Sends an "Error" or "FatalError" event naming the error, in the tracker's send mode. */
    public void reportError(PlayerState state, Throwable error, boolean isRenderer, boolean isFatal,
            Object eventData, EventContext extras) {
        EventStats.count(EventType.EVENT);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("errorName", error.getClass().getSimpleName());
        data.put("message", error.getMessage());
        data.put("isRenderer", isRenderer);
        data.put("details", eventData);
        data.put("state", buildStateData(state));
        EventDefault event = buildNamedEvent(this, isFatal ? "FatalError" : "Error", state.getVideoType(),
                null, data, extras, 10);
        if (async) {
            eventSink.sendAsync(event);
        } else {
            eventSink.sendSync(event);
        }
    }

    /** Forgets the loaded and the set source. */
    public Object clearSource() {
        source = null;
        videoSource = null;
        return Unit.INSTANCE;
    }
}
