/*
 * Coroutine body that reports a VIDEO_DECODER_FALLBACK tracking event. The tracker, the decoder
 * fallback data and the event context are captured at construction. create copies them onto a new
 * completion, and invoke runs the copy at once. The body registers EventType.EVENT and passes the
 * captured DecoderFallbackData directly to PlayerTracker.buildEvent as the event data. It then
 * dispatches the event through the tracker's sink, synchronously or asynchronously according to
 * syncMode.
 */
package app.tracking2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dispatch.EventSink;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.registry.EventTypeRegistry;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import ru.yandex.video.player.impl.tracking.event.DecoderFallbackData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;

public final class SendVideoDecoderFallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    /**
     * Used as the event data without wrapping or masking, so whatever it holds is sent as given.
     */
    public final DecoderFallbackData fallbackData;
    public final EventContext extras;

    public SendVideoDecoderFallback(Continuation completion, PlayerTracker tracker1, DecoderFallbackData fallbackData, EventContext extras) {
        super(2, completion);
        this.tracker = tracker1;
        this.fallbackData = fallbackData;
        this.extras = extras;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        DecoderFallbackData decoderFallbackData = this.fallbackData;
        EventContext eventContext = this.extras;
        SendVideoDecoderFallback sendVideoDecoderFallback = new SendVideoDecoderFallback(completion, this.tracker, decoderFallbackData, eventContext);
        return sendVideoDecoderFallback;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh copy made by create does the work; the casts throw ClassCastException for
        // arguments of any other type.
        SendVideoDecoderFallback sendVideoDecoderFallback = (SendVideoDecoderFallback) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendVideoDecoderFallback.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.VIDEO_DECODER_FALLBACK;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry.register(type);
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext eventContext = this.extras;
        DecoderFallbackData fallbackData = this.fallbackData;
        // Both branches pass the same arguments to buildEvent; only dispatchSync versus
        // dispatchAsync differs.
        if (syncMode) {
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, null, null, fallbackData, eventContext, 14));
        } else {
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, null, null, fallbackData, eventContext, 14));
        }
        return Unit.INSTANCE;
    }
}
