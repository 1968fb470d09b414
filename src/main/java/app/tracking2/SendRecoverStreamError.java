/*
 * Coroutine body that reports a RECOVER_STREAM_ERROR tracking event describing a playback
 * exception. The tracker, event context and PlaybackException are captured at construction, copied
 * by create onto a new completion, and run immediately by invoke. The body registers
 * EventType.EVENT, takes the error's name from ErrorLogger.errorName and masks it. It puts the
 * masked name in a one-entry details map, masks that map again and attaches it to a
 * DefaultEventData. Finally it dispatches the built event synchronously or asynchronously
 * according to the tracker's syncMode.
 */
package app.tracking2;

import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import app.config.MaskerImpl;
import kotlin.coroutines.Continuation;
import app.dispatch.EventSink;
import app.di.providers.ErrorLogger;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.masking.Masker;
import app.registry.EventTypeRegistry;
import app.results.Coroutines;
import kotlinx.coroutines.CoroutineScope;
import ru.yandex.video.player.PlaybackException;
import ru.yandex.video.player.impl.tracking.event.DefaultEventData;
import ru.yandex.video.player.impl.tracking.event.Event;
import ru.yandex.video.player.impl.tracking.event.EventType;

public final class SendRecoverStreamError extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerTracker tracker;
    public final EventContext extras;
    public final PlaybackException error;

    public SendRecoverStreamError(Continuation completion, PlayerTracker tracker, EventContext extras, PlaybackException error) {
        super(2, completion);
        this.tracker = tracker;
        this.extras = extras;
        this.error = error;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        EventContext extras = this.extras;
        PlaybackException error = this.error;
        SendRecoverStreamError sendRecoverStreamError = new SendRecoverStreamError(completion, this.tracker, extras, error);
        return sendRecoverStreamError;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A fresh copy is made on every invoke, so the exception and context that get sent are the
        // ones captured when this instance was constructed.
        SendRecoverStreamError sendRecoverStreamError = (SendRecoverStreamError) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        sendRecoverStreamError.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Coroutines.throwOnFailure(result);
        Event event = Event.RECOVER_STREAM_ERROR;
        EventType type = EventType.EVENT;
        PlayerTracker tracker = this.tracker;
        EventTypeRegistry registry = tracker.registry;
        EventTypeRegistry.register(type);
        PlaybackException error = this.error;
        EventSink eventSink = tracker.eventSink;
        boolean syncMode = tracker.syncMode;
        EventContext extras = this.extras;
        // The masker is cast to MaskerImpl at each use, so a tracker holding any other Masker
        // implementation fails with ClassCastException.
        Masker masker = tracker.masker;
        if (syncMode) {
            // The details are not passed to the constructor; they are set afterwards through
            // setDetails.
            DefaultEventData defaultEventData = new DefaultEventData(null, 1, null);
            String errorName = ErrorLogger.errorName(error);
            String maskedName = ((MaskerImpl) masker).mask(errorName);
            // The name is masked on its own and then the whole map is masked too, so the
            // "errorName" entry goes through the masker twice. For an error named E, the map is
            // {"errorName": mask(E)} before the second pass.
            Map details = MapsKt.mapOf(new Pair("errorName", maskedName));
            defaultEventData.setDetails(((MaskerImpl) masker).mask(details));
            eventSink.dispatchSync(PlayerTracker.buildEvent(tracker, event, null, null, null, defaultEventData, extras, 14));
        } else {
            DefaultEventData defaultEventData = new DefaultEventData(null, 1, null);
            String errorName = ErrorLogger.errorName(error);
            String maskedName = ((MaskerImpl) masker).mask(errorName);
            Map details = MapsKt.mapOf(new Pair("errorName", maskedName));
            defaultEventData.setDetails(((MaskerImpl) masker).mask(details));
            eventSink.dispatchAsync(PlayerTracker.buildEvent(tracker, event, null, null, null, defaultEventData, extras, 14));
        }
        return Unit.INSTANCE;
    }
}
